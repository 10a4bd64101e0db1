/*
 * Creates an R SpatialGridDataFrame from a GridTopology variable, a data.frame variable and a
 * coordinate system expression, returning the temporary variable that holds the result.
 */
package org.welnoren.r2.packages.sp.spatial.grid.data_frame;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.methods.RMethodsPreconditionsUtils;
import org.util.r2.rengine.REngineUtils;

public class RVariableSpatialGridDataFrameProvider {

	public static RVariable getRVariableSpatialGridDataFrame(REngine rEngine, RVariable rGridTopology,
			RVariable rDataFrame, String proj4String) throws REngineException {
		// Both input classes are checked before the temporary variable is created and the R
		// assignment runs.
		RMethodsPreconditionsUtils.checkIs(rEngine, rGridTopology, "GridTopology");
		RMethodsPreconditionsUtils.checkIs(rEngine, rDataFrame, "data.frame");
		RVariable rSpatialGridDataFrame = new RTemporaryVariable(rEngine, "spatial_grid_data_frame");
		REngineUtils.parseAndEval(
				rEngine,
				String.format(
						"%s <- SpatialGridDataFrame(grid = %s, data = %s, proj4string = %s)",
						RConvertUtils.rConvert(rSpatialGridDataFrame),
						RConvertUtils.rConvert(rGridTopology),
						RConvertUtils.rConvert(rDataFrame),
						proj4String));
		return rSpatialGridDataFrame;
	}

}
