/*
 * Forwards the coords, data-frame and grid-topology getters to a wrapped RSpatialPixelsDataFrame
 * kept by RSpatialDecorator, so subclasses can override single calls and inherit the rest.
 */
package org.welnoren.r2.packages.sp.spatial.pixels.data_frame;

import org.welnoren.r2.packages.sp.grid.topology.RGridTopology;
import org.welnoren.r2.packages.sp.spatial.RSpatialDecorator;
import org.util.r2.packages.base.data_frame.RDataFrame;
import org.util.r2.packages.base.matrix.RMatrix;

/**
 * 
 * Example of Decorator Design Pattern
 *
 */
public class RSpatialPixelsDataFrameDecorator extends RSpatialDecorator implements RSpatialPixelsDataFrame {

	protected RSpatialPixelsDataFrameDecorator(RSpatialPixelsDataFrame rSpatialPixelsDataFrame) {
		super(rSpatialPixelsDataFrame);
	}

	@Override
	public RMatrix<Double> getRCoords() {
		return getRSpatialPixelsDataFrame().getRCoords();
	}

	@Override
	public RDataFrame getRDataFrame() {
		return getRSpatialPixelsDataFrame().getRDataFrame();
	}

	@Override
	public RGridTopology getRGridTopology() {
		return getRSpatialPixelsDataFrame().getRGridTopology();
	}

	protected RSpatialPixelsDataFrame getRSpatialPixelsDataFrame() {
		// The cast relies on getRSpatial returning the object passed to the protected constructor,
		// which only accepts an RSpatialPixelsDataFrame.
		return  (RSpatialPixelsDataFrame) this.getRSpatial();
	}
}
