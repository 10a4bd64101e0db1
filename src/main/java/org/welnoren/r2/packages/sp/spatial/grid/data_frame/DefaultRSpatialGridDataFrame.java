/*
 * Wraps an R SpatialGridDataFrame, exposing its attribute table and its grid topology alongside
 * the coordinate system string read by the base class. Both getters build their wrapper from an R
 * slot on the first call and keep it in a field. Later calls return that same object.
 */
package org.welnoren.r2.packages.sp.spatial.grid.data_frame;

import lombok.SneakyThrows;

import org.welnoren.r2.packages.sp.grid.topology.DefaultRGridTopology;
import org.welnoren.r2.packages.sp.grid.topology.RGridTopology;
import org.welnoren.r2.packages.sp.spatial.AbstractRSpatial;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r2.packages.base.data_frame.DefaultRDataFrame;
import org.util.r2.packages.base.data_frame.RDataFrame;

public class DefaultRSpatialGridDataFrame extends AbstractRSpatial implements RSpatialGridDataFrame {

	private RDataFrame rDataFrame;

	private RGridTopology rGridTopology;

	public DefaultRSpatialGridDataFrame(REngine rEngine, RVariable rSpatialGridDataFrame) {
		super(rEngine, rSpatialGridDataFrame, "SpatialGridDataFrame");
	}

	/**
	 * Builds the object in R from a GridTopology variable, a data.frame variable and a coordinate
	 * system expression, then wraps the new temporary variable.
	 */
	public DefaultRSpatialGridDataFrame(REngine rEngine, RVariable rGridTopology, RVariable rDataFrame,
			String proj4String) throws REngineException {
		this(rEngine,
				RVariableSpatialGridDataFrameProvider
				.getRVariableSpatialGridDataFrame(rEngine, rGridTopology, rDataFrame, proj4String));
	}

	@Override
	public RDataFrame getRDataFrame() {
		return rDataFrame != null ? rDataFrame : (rDataFrame = new DefaultRDataFrame(getREngine(),
				new RSlotVariable(getREngine(), this, "data")));
	}

	@Override
	@SneakyThrows
	public RGridTopology getRGridTopology() {
		return rGridTopology != null
				? rGridTopology
						: (rGridTopology = new DefaultRGridTopology(getREngine(),
								new RSlotVariable(getREngine(), this, "grid")));
	}

}
