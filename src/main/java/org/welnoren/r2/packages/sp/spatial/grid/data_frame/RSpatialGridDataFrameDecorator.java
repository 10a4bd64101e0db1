/*
 * Forwards the data frame and grid topology calls to a wrapped RSpatialGridDataFrame.
 * getProj4String is forwarded by the inherited RSpatialDecorator.
 */
package org.welnoren.r2.packages.sp.spatial.grid.data_frame;

import org.welnoren.r2.packages.sp.grid.topology.RGridTopology;
import org.welnoren.r2.packages.sp.spatial.RSpatialDecorator;
import org.util.r2.packages.base.data_frame.RDataFrame;

public class RSpatialGridDataFrameDecorator extends RSpatialDecorator implements RSpatialGridDataFrame {

	protected RSpatialGridDataFrameDecorator(RSpatialGridDataFrame rSpatialGridDataFrame) {
		super(rSpatialGridDataFrame);
	}

	@Override
	public RDataFrame getRDataFrame() {
		return getRSpatialGridDataFrame().getRDataFrame();
	}

	@Override
	public RGridTopology getRGridTopology() {
		return getRSpatialGridDataFrame().getRGridTopology();
	}

	/**
	 * The cast holds because the only constructor accepts an RSpatialGridDataFrame, which becomes
	 * the wrapped RSpatial.
	 */
	protected RSpatialGridDataFrame getRSpatialGridDataFrame() {
		return (RSpatialGridDataFrame) getRSpatial();
	}

}
