/*
 * Wraps an R SpatialPoints object for Java callers. One constructor adopts an existing R variable;
 * the other first has RVariableSpatialPointsProvider build the object in R from a coordinate
 * matrix and a projection expression, then adopts the result. Coordinates are exposed through a
 * matrix view of the coords slot, created only when first asked for.
 */
package org.welnoren.r2.packages.sp.spatial.points;

import org.welnoren.r2.packages.sp.spatial.AbstractRSpatial;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r2.packages.base.matrix.DefaultRMatrix;
import org.util.r2.packages.base.matrix.RMatrix;

/**
 * Implementacion por defecto (por herencia) de SpatialPoints en R
 * 
 * 
 */
public class DefaultRSpatialPoints extends AbstractRSpatial implements
		RSpatialPoints {

	/**
	 * Null until getRCoords first runs; after that it holds the wrapper that every later call
	 * returns.
	 */
	private RMatrix<Double> rCoords;

	public DefaultRSpatialPoints(REngine rEngine, RVariable rSpatialPoints) {
		super(rEngine, rSpatialPoints, "SpatialPoints");
	}

	public DefaultRSpatialPoints(REngine rEngine, RVariable rCoords,
			String proj4String) throws REngineException {
		this(rEngine, RVariableSpatialPointsProvider
				.getRVariableSpatialPoints(rEngine, rCoords, proj4String));
	}

	@Override
	public RMatrix<Double> getRCoords() {
		RMatrix<Double> result;
		if (rCoords != null) {
			result = rCoords;
		} else {
			result = new DefaultRMatrix<Double>(getREngine(),
					new RSlotVariable(getREngine(), this, "coords"),
					Double.class);
			rCoords = result;
		}
		return result;
	}
}
