/*
 * Creates an R SpatialGrid from a GridTopology variable and a coordinate system expression,
 * returning the temporary variable that holds it.
 */
package org.welnoren.r2.packages.sp.spatial.grid;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.methods.RMethodsPreconditionsUtils;
import org.util.r2.rengine.REngineUtils;

public class RVariableSpatialGridProvider {

	public static RVariable getRVariableSpatialGrid(REngine rEngine, RVariable rGridTopology, String proj4String)
			throws REngineException {
		// The GridTopology check comes before the temporary variable is created and the R
		// assignment runs.
		RMethodsPreconditionsUtils.checkIs(rEngine, rGridTopology, "GridTopology");
		RVariable rSpatialGrid = new RTemporaryVariable(rEngine, "spatial_grid");
		REngineUtils.parseAndEval(
				rEngine,
				String.format(
						"%s <- SpatialGrid(grid = %s, proj4string = %s)",
						RConvertUtils.rConvert(rSpatialGrid),
						RConvertUtils.rConvert(rGridTopology),
						proj4String));
		return rSpatialGrid;
	}

}
