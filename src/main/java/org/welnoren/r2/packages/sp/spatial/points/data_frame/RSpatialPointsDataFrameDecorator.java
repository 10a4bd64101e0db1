/*
 * Base for decorators of RSpatialPointsDataFrame: both getters forward to the wrapped object, so a
 * subclass overrides only what it changes.
 */
package org.welnoren.r2.packages.sp.spatial.points.data_frame;

import org.welnoren.r2.packages.sp.spatial.RSpatialDecorator;
import org.util.r2.packages.base.data_frame.RDataFrame;
import org.util.r2.packages.base.matrix.RMatrix;

public abstract class RSpatialPointsDataFrameDecorator extends
		RSpatialDecorator implements RSpatialPointsDataFrame {

	protected RSpatialPointsDataFrameDecorator(
			RSpatialPointsDataFrame rSpatialPointsDataFrame) {
		super(rSpatialPointsDataFrame);
	}

	@Override
	public RMatrix<Double> getRCoords() {
		return getRSpatialPointsDataFrame().getRCoords();
	}

	@Override
	public RDataFrame getRDataFrame() {
		return getRSpatialPointsDataFrame().getRDataFrame();
	}

	/**
	 * The cast relies on getRSpatial returning the object passed to the constructor, which is
	 * typed as RSpatialPointsDataFrame.
	 */
	protected RSpatialPointsDataFrame getRSpatialPointsDataFrame() {
		return (RSpatialPointsDataFrame) getRSpatial();
	}

}
