/*
 * Builds a SpatialPixelsDataFrame in the R session from a SpatialPoints object and a data.frame,
 * and returns the temporary variable that names it.
 */
package org.welnoren.r2.packages.sp.spatial.pixels.data_frame;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.methods.RMethodsPreconditionsUtils;
import org.util.r2.rengine.REngineUtils;

public class RVariableSpatialPixelsDataFrameProvider {
	/**
	 * Constructor of SpatialPixelsDataFrame instances
	 * 
	 * @param rSpatialPoints
	 *            Object of class SpatialPoints-class
	 * @param rDataFrame
	 *            a data frame of attribute data for each point
	 */
	public static RVariable getRVariableSpatialPixelsDataFrame(REngine rEngine, RVariable rSpatialPoints,
			RVariable rDataFrame) throws REngineException {
		// Both class checks run before the temporary variable is created or any R code is
		// evaluated.
		RMethodsPreconditionsUtils.checkIs(rEngine, rSpatialPoints, "SpatialPoints");
		RMethodsPreconditionsUtils.checkIs(rEngine, rDataFrame, "data.frame");
		RVariable rSpatialPixelsDataFrame = new RTemporaryVariable(rEngine, "spatial_pixels_data_frame");
		// The points go in as the points argument, giving a line like tmp <-
		// SpatialPixelsDataFrame(points = pts, data = df); the returned variable is the one
		// DefaultRSpatialPixelsDataFrame wraps.
		REngineUtils.parseAndEval(rEngine,
				String.format("%s <- SpatialPixelsDataFrame(points = %s, data = %s)",
						RConvertUtils.rConvert(rSpatialPixelsDataFrame), RConvertUtils.rConvert(rSpatialPoints),
						RConvertUtils.rConvert(rDataFrame)));
		return rSpatialPixelsDataFrame;
	}
}
