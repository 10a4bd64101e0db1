/*
 * Creates a SpatialMultiPointsDataFrame in the R session from an existing SpatialMultiPoints
 * object and a data.frame, and returns the temporary R variable that holds it; the
 * DefaultRSpatialMultiPointsDataFrame constructor calls this before wrapping the result.
 */
package org.welnoren.r2.packages.sp.spatial.multi_points.data_frame;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.methods.RMethodsPreconditionsUtils;
import org.util.r2.rengine.REngineUtils;

public class RVariableSpatialMultiPointsDataFrameProvider {
	/**
	 * Constructor of SpatialMultiPointsDataFrame instances
	 * 
	 * @param rSpatialMultiPoints
	 *            Object of class SpatialMultiPoints-class
	 * @param rDataFrame
	 *            a data frame of attribute data for each point
	 */
	public static RVariable getRVariableSpatialMultiPointsDataFrame(REngine rEngine,
			RVariable rSpatialMultiPoints, RVariable rDataFrame) throws REngineException {
		// Both class checks run before the temporary variable is created or any R code is
		// evaluated.
		RMethodsPreconditionsUtils.checkIs(rEngine, rSpatialMultiPoints, "SpatialMultiPoints");
		RMethodsPreconditionsUtils.checkIs(rEngine, rDataFrame, "data.frame");
		RVariable rSpatialMultiPointsDataFrame = new RTemporaryVariable(rEngine, "spatial_multi_points_data_frame");
		// The SpatialMultiPoints object is passed as the coords argument, and each RVariable is
		// turned into its R name by RConvertUtils.rConvert, so the evaluated line reads like tmp
		// <- SpatialMultiPointsDataFrame(coords = pts, data = df).
		REngineUtils.parseAndEval(rEngine,
				String.format("%s <- SpatialMultiPointsDataFrame(coords = %s, data = %s)",
						RConvertUtils.rConvert(rSpatialMultiPointsDataFrame),
						RConvertUtils.rConvert(rSpatialMultiPoints), RConvertUtils.rConvert(rDataFrame)));
		return rSpatialMultiPointsDataFrame;
	}
}
