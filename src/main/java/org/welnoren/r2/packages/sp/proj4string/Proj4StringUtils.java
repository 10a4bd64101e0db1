/*
 * Compares two coordinate system expressions by calling R.
 */
package org.welnoren.r2.packages.sp.proj4string;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r2.rengine.REngineUtils;

public class Proj4StringUtils {

	public static boolean isIdenticalProj4String(REngine rEngine, String lhs, String rhs)
			throws REngineException {
		// lhs and rhs go into the R call unquoted, so each must already be an R expression.
		return REngineUtils.isParseAndEval(
				rEngine,
				String.format("identical_coordinate_system(%s, %s)", lhs, rhs));
	}

}
