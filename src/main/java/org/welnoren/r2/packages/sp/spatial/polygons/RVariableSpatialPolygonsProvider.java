/*
 * Creates a SpatialPolygons object in the R session from an R list of Polygons and returns the
 * temporary variable that names it.
 */
package org.welnoren.r2.packages.sp.spatial.polygons;

import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;

public class RVariableSpatialPolygonsProvider {

	public static RVariable getRVariableSpatialPolygons(REngine rEngine,
			RVariable rPolygonsList, String proj4String)
			throws REngineException, REXPMismatchException {
		RVariable rSpatialPolygons = new RTemporaryVariable(rEngine, "spatial_polygons");
		// rPolygonsList is passed by name as Srl, while proj4String is inserted verbatim, so it
		// must already be an R expression.
		rEngine.parseAndEval(String.format(
				"%s <- SpatialPolygons(Srl = %s, proj4string = %s)",
				RConvertUtils.rConvert(rSpatialPolygons),
				RConvertUtils.rConvert(rPolygonsList), proj4String));
		return rSpatialPolygons;
	}
}
