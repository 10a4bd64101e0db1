/*
 * Wraps an R SpatialGrid object and lazily exposes its grid topology.
 */
package org.welnoren.r2.packages.sp.spatial.grid;

import lombok.SneakyThrows;

import org.welnoren.r2.packages.sp.grid.topology.DefaultRGridTopology;
import org.welnoren.r2.packages.sp.grid.topology.RGridTopology;
import org.welnoren.r2.packages.sp.spatial.AbstractRSpatial;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;

public class DefaultRSpatialGrid extends AbstractRSpatial implements RSpatialGrid {

	private RGridTopology rGridTopology;

	public DefaultRSpatialGrid(REngine rEngine, RVariable rSpatialGrid) {
		super(rEngine, rSpatialGrid, "SpatialGrid");
	}

	/**
	 * Creates a SpatialGrid in R from a GridTopology variable and a coordinate system expression,
	 * then wraps it.
	 */
	public DefaultRSpatialGrid(REngine rEngine, RVariable rGridTopology, String proj4String)
			throws REngineException {
		this(rEngine,
				RVariableSpatialGridProvider.getRVariableSpatialGrid(rEngine, rGridTopology, proj4String));
	}

	@Override
	@SneakyThrows
	public RGridTopology getRGridTopology() {
		// Built from the grid slot on the first call and cached, so every later call returns the
		// same wrapper. @SneakyThrows lets R engine exceptions pass without a throws clause.
		return rGridTopology != null
				? rGridTopology
						: (rGridTopology = new DefaultRGridTopology(getREngine(),
								new RSlotVariable(getREngine(), this, "grid")));
	}

}
