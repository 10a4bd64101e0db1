package org.welnoren.r2.packages.sp.spatial.multi_points;

import org.welnoren.r2.packages.sp.spatial.AbstractRSpatial;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r2.packages.base.RList;

/**
 * 
 * Built out of {@link SpatialMultiPoints-class} documentation: Class of spatial
 * points data equivalent to non-spatial KML MultiPoint geometry
 * 
 *
 */
public class DefaultRSpatialMultiPoints extends AbstractRSpatial implements RSpatialMultiPoints {
	
	/**
	 * Filled on the first getCoords() call and reused after that, so the slot is wrapped only once
	 * per instance.
	 */
	private RList coords;

	public DefaultRSpatialMultiPoints(REngine rEngine, RVariable rSpatialMultiPoints) {
		super(rEngine, rSpatialMultiPoints, "SpatialMultiPoints");		
	}
	
	/**
	 * @param rCoords
	 *            {@code Object} of class {@code list}
	 * @param proj4String
	 *            Projection arguments in p4s format
	 */
	public DefaultRSpatialMultiPoints(REngine rEngine, RVariable rCoords, 
			String proj4String) throws REngineException {
		// The R object is created and assigned before this instance exists. If that evaluation
		// throws, no wrapper is built.
		this(rEngine, RVariableSpatialMultiPointsProvider.getRVariableSpatialMultiPoints(
				rEngine, rCoords, proj4String));
	}

	/**
	 * A {@code list} or {@code matrix} of coordinates; Lists/matrices of matrices
	 * take each sub-matrix to be a separate Multi-point
	 */
	@Override
	public RList getCoords() {
		RList _coords;
		// Lazy cache with no locking: two threads calling at once may each build a wrapper, and
		// the later one is kept.
		if (this.coords != null) {
			_coords = this.coords;
		} else {
			_coords = new RList(getREngine(),
					new RSlotVariable(getREngine(), this, "coords"));
			this.coords = _coords;
		}
		return _coords;
	}
}
