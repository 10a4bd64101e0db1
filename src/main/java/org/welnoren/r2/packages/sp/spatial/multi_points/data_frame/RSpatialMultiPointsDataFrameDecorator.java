/*
 * Forwards the coords and data-frame getters to a wrapped RSpatialMultiPointsDataFrame held by
 * RSpatialDecorator, so subclasses can override single calls and inherit the rest.
 */
package org.welnoren.r2.packages.sp.spatial.multi_points.data_frame;

import org.welnoren.r2.packages.sp.spatial.RSpatialDecorator;
import org.util.r2.packages.base.RList;
import org.util.r2.packages.base.data_frame.RDataFrame;

/**
 * 
 * Example of Decorator Design Pattern
 *
 */
public class RSpatialMultiPointsDataFrameDecorator extends RSpatialDecorator implements RSpatialMultiPointsDataFrame {

	protected RSpatialMultiPointsDataFrameDecorator(RSpatialMultiPointsDataFrame rSpatialMultiPointsDataFrame) {
		super(rSpatialMultiPointsDataFrame);
	}

	@Override
	public RList getCoords() {
		return getRSpatialMultiPointsDataFrame().getCoords();
	}

	@Override
	public RDataFrame getRDataFrame() {
		return getRSpatialMultiPointsDataFrame().getRDataFrame();
	}

	protected RSpatialMultiPointsDataFrame getRSpatialMultiPointsDataFrame() {
		// The cast relies on getRSpatial returning the object given to the constructor, which only
		// accepts an RSpatialMultiPointsDataFrame.
		return  (RSpatialMultiPointsDataFrame) this.getRSpatial();
	}

}
