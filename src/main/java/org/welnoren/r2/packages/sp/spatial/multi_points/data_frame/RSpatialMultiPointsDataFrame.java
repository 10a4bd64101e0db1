package org.welnoren.r2.packages.sp.spatial.multi_points.data_frame;

import org.welnoren.r2.packages.sp.spatial.multi_points.RSpatialMultiPoints;
import org.util.r2.packages.base.data_frame.RDataFrame;

/**
 * 
 * Built out of {@link SpatialMultiPointsDataFrame-class} help
 * 
 */
public interface RSpatialMultiPointsDataFrame extends RSpatialMultiPoints {

	/**
	 * Object of class data.frame, data values corresponding to coordinates e.g.
	 */
	public RDataFrame getRDataFrame();
}
