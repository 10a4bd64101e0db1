/*
 * Builds sp Polygon objects in R, either from a Java coordinate array or from an existing
 * coordinate matrix variable, and returns the temporary variable that holds the result.
 */
package org.welnoren.r2.packages.sp.polygon;

import javax.annotation.Nullable;

import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.value.RBooleanUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.base.RBaseCmdUtils;
import org.util.r2.rengine.REngineUtils;

public class RVariablePolygonProvider {

	private static RVariable getRCoordinates(REngine rEngine,
			double[][] coordinates) throws REngineException {
		RVariable rCoordinates = new RTemporaryVariable(rEngine, "coordinates");
		// Input rows are vertices, and transposing makes row 0 the x values and row 1 the y
		// values. For example, {{0,0},{2,0},{2,1}} gives x 0,2,2 and y 0,0,1, which cbind turns
		// back into an n by 2 matrix. Columns past the second are ignored.
		RealMatrix m = MatrixUtils.createRealMatrix(coordinates);
		RealMatrix mt = m.transpose();
		double[][] mtArray = mt.getData();
		String coordinatesCmd = String.format(
				"%s <- cbind(%s, %s)",
				RConvertUtils.rConvert(rCoordinates),
				RBaseCmdUtils.cCmd(mtArray[0]),
				RBaseCmdUtils.cCmd(mtArray[1]));
		REngineUtils.parseAndEval(rEngine, coordinatesCmd);
		return rCoordinates;

	}

	static RVariable getRVariablePolygon(REngine rEngine,
			double[][] coordinates, @Nullable Boolean hole)
			throws REngineException {
		RVariable rCoordinates = getRCoordinates(rEngine, coordinates);
		// The temporary coordinate variable is removed once the Polygon command has run or failed.
		try {
			return getRVariablePolygon(rEngine, rCoordinates, hole);
		} finally {
			if (rCoordinates != null) {
				rCoordinates.remove();
			}
		}
	}

	static RVariable getRVariablePolygon(REngine rEngine,
			RVariable rCoordinates, Boolean hole) throws REngineException {
		RVariable rPolygon = new RTemporaryVariable(rEngine, "polygon");
		// A null hole is written as as.logical(NA) rather than TRUE or FALSE.
		final String polygonCmd = String
				.format("%s <- Polygon(coords = %s, hole = %s)",
						RConvertUtils.rConvert(rPolygon),
						RConvertUtils.rConvert(rCoordinates),
						hole != null ? RBooleanUtils.getRBoolean(hole)
								: "as.logical(NA)");
		REngineUtils.parseAndEval(rEngine, polygonCmd);
		return rPolygon;
	}

}
