/*
 * Converts a wrapped SpatialGrid into SpatialPoints inside R, using R's coercion to the
 * SpatialPoints class.
 */
package org.welnoren.r2.packages.sp.spatial.grid;

import org.welnoren.r2.packages.sp.spatial.points.DefaultRSpatialPoints;
import org.welnoren.r2.packages.sp.spatial.points.RSpatialPoints;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.rengine.REngineUtils;

public class RSpatialGridUtils {

	public static RSpatialPoints asRSpatialPoints(REngine rEngine, RSpatialGrid rSpatialGrid)
			throws REngineException {
		// Each call assigns the result of as(grid, 'SpatialPoints') to a new temporary variable,
		// which the returned DefaultRSpatialPoints then wraps.
		RVariable rSpatialPoints = new RTemporaryVariable(rEngine, "spatial_points");
		REngineUtils.parseAndEval(
				rEngine,
				String.format(
						"%s <- as(%s, 'SpatialPoints')",
						RConvertUtils.rConvert(rSpatialPoints),
						RConvertUtils.rConvert(rSpatialGrid)));
		return new DefaultRSpatialPoints(rEngine, rSpatialPoints);
	}

}
