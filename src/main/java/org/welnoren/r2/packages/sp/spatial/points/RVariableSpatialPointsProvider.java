/*
 * Creates a new SpatialPoints object in the R session and returns the temporary variable that
 * names it.
 */
package org.welnoren.r2.packages.sp.spatial.points;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.methods.RMethodsPreconditionsUtils;
import org.util.r2.rengine.REngineUtils;

public class RVariableSpatialPointsProvider {

	public static RVariable getRVariableSpatialPoints(REngine rEngine,
			RVariable rCoords, String proj4String) throws REngineException {

		// Checks that rCoords has R class matrix before any R code is built.
		RMethodsPreconditionsUtils.checkIs(rEngine, rCoords, "matrix");
		RVariable rSpatialPoints = new RTemporaryVariable(rEngine, "spatial_points");
		// The two variables are turned into R names, but proj4String is spliced into the source
		// verbatim, so it must already be an R expression such as a CRS(...) call.
		REngineUtils.parseAndEval(
				rEngine,
				String.format(
						"%s <- SpatialPoints(coords = %s, proj4string = %s)",
						RConvertUtils.rConvert(rSpatialPoints),
						RConvertUtils.rConvert(rCoords), proj4String));
		return rSpatialPoints;
	}
}
