package org.welnoren.r2.packages.sp.spatial.multi_points;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.methods.RMethodsPreconditionsUtils;
import org.util.r2.rengine.REngineUtils;

public class RVariableSpatialMultiPointsProvider {
	/**
	 * Constructor of SpatialMultiPoints instances
	 * 
	 * @param rCoords
	 *            a list or matrix of coordinates; Lists/matrices of matrices take
	 *            each sub-matrix to be a separate Multi-point
	 * @param proj4String
	 *            Projection arguments in p4s format
	 */
	public static RVariable getRVariableSpatialMultiPoints(REngine rEngine, RVariable rCoords, String proj4String)
			throws REngineException {
		// Rejects anything not of R class list before a temporary variable is created or any R
		// code is evaluated.
		RMethodsPreconditionsUtils.checkIs(rEngine, rCoords, "list");
		RVariable rSpatialMultiPoints = new RTemporaryVariable(rEngine, "spatial_multi_points");
		// proj4String is pasted into the R expression as is, not converted like the variables, so
		// it must already be valid R source for the proj4string argument.
		REngineUtils.parseAndEval(rEngine, String.format("%s <- SpatialMultiPoints(coords = %s, proj4string = %s)",
				RConvertUtils.rConvert(rSpatialMultiPoints), RConvertUtils.rConvert(rCoords), proj4String));
		// The caller gets the temporary variable holding the new SpatialMultiPoints object.
		return rSpatialMultiPoints;
	}
}
