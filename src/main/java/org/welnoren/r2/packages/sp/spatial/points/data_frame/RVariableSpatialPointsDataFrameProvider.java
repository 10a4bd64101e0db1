/*
 * Builds a SpatialPointsDataFrame in the R session from an existing SpatialPoints variable and a
 * data frame. It returns the temporary variable that holds the result.
 */
package org.welnoren.r2.packages.sp.spatial.points.data_frame;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.methods.RMethodsPreconditionsUtils;
import org.util.r2.rengine.REngineUtils;

public class RVariableSpatialPointsDataFrameProvider {

	public static RVariable getRVariableSpatialPointsDataFrame(REngine rEngine,
			RVariable rSpatialPoints, RVariable rDataFrame)
			throws REngineException {

		// Both inputs are checked by R class, SpatialPoints and data.frame, before the R call is
		// built.
		RMethodsPreconditionsUtils.checkIs(rEngine, rSpatialPoints,
				"SpatialPoints");
		RMethodsPreconditionsUtils.checkIs(rEngine, rDataFrame, "data.frame");

		RVariable rSpatialPointsDataFrame = new RTemporaryVariable(rEngine,
				"spatial_points_data_frame");
		// The SpatialPoints variable is passed as the coords argument, and no projection argument
		// is given here.
		REngineUtils.parseAndEval(rEngine, String.format(
				"%s <- SpatialPointsDataFrame(coords = %s, data = %s)",
				RConvertUtils.rConvert(rSpatialPointsDataFrame),
				RConvertUtils.rConvert(rSpatialPoints),
				RConvertUtils.rConvert(rDataFrame)));
		return rSpatialPointsDataFrame;
	}
}
