/*
 * Extends spatial points with access to the attribute table attached to them.
 */
package org.welnoren.r2.packages.sp.spatial.points.data_frame;

import org.welnoren.r2.packages.sp.spatial.points.RSpatialPoints;
import org.util.r2.packages.base.data_frame.RDataFrame;

public interface RSpatialPointsDataFrame extends RSpatialPoints {

	RDataFrame getRDataFrame();

}
