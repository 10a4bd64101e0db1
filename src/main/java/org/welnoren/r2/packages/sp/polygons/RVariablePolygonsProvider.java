/*
 * Creates a Polygons object in R from a list of polygons and an ID, storing it in a fresh
 * temporary variable that is returned.
 */
package org.welnoren.r2.packages.sp.polygons;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.rengine.REngineUtils;

public class RVariablePolygonsProvider {

	public static RVariable getRVariablePolygons(REngine rEngine, RVariable rPolygonList, String id)
			throws REngineException {
		RVariable rPolygons = new RTemporaryVariable(rEngine, "polygons");
		// the id is embedded in a quoted R string literal, so quotes and backslashes are escaped
		String escapedId = id == null ? null : id.replace("\\", "\\\\").replace("'", "\\'");
		REngineUtils.parseAndEval(
				rEngine,
				String.format(
						"%s <- Polygons(srl = %s, ID = '%s')",
						RConvertUtils.rConvert(rPolygons),
						RConvertUtils.rConvert(rPolygonList),
						escapedId));
		return rPolygons;
	}

}
