package org.welnoren.r2.packages.sp.spatial.pixels;

import lombok.SneakyThrows;
import org.welnoren.r2.packages.sp.grid.topology.DefaultRGridTopology;
import org.welnoren.r2.packages.sp.grid.topology.RGridTopology;
import org.welnoren.r2.packages.sp.spatial.AbstractRSpatial;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r2.packages.base.matrix.DefaultRMatrix;
import org.util.r2.packages.base.matrix.RMatrix;

/**
 * 
 * Built out of {@link SpatialPixels-class} documentation: Class of spatial
 * points data with geographical co-ordinates only
 * 
 *
 */
public class DefaultRSpatialPixels extends AbstractRSpatial
		implements RSpatialPixels {

	/**
	 * Slot wrappers start null and are built on first access, then reused for the life of this
	 * instance.
	 */
	private RMatrix<Double> rCoords;
	private RGridTopology rGridTopology;

	public DefaultRSpatialPixels(REngine rEngine,
			RVariable rSpatialPixels) {
		super(rEngine, rSpatialPixels, "SpatialPixels");
	}

	/**
	 * Object of class matrix containing the point co-ordinates of the observations
	 */
	@Override
	public RMatrix<Double> getRCoords() {
		RMatrix<Double> _rCoords;
		if (this.rCoords != null) {
			_rCoords = this.rCoords;
		} else {
			// The "coords" slot is wrapped as a matrix of Double, one row per point.
			_rCoords = new DefaultRMatrix<Double>(getREngine(),
					new RSlotVariable(getREngine(), this, "coords"), Double.class);
			this.rCoords = _rCoords;
		}
		return _rCoords;
	}

	/**
	 * Object of class GridTopology referring to the rectangular grid of points
	 */
	@Override
	@SneakyThrows
	public RGridTopology getRGridTopology() {
		RGridTopology _rGrid;
		// The "grid" slot is wrapped once. Later calls return the same topology object.
		if (this.rGridTopology != null) {
			_rGrid = this.rGridTopology;
		} else {
			_rGrid = new DefaultRGridTopology(getREngine(),
					new RSlotVariable(getREngine(), this, "grid"));
			this.rGridTopology = _rGrid;
		}
		return _rGrid;
	}

}
