/*
 * Spatial grid wrapper that also exposes its attached data frame.
 */
package org.welnoren.r2.packages.sp.spatial.grid.data_frame;

import org.welnoren.r2.packages.sp.spatial.grid.RSpatialGrid;
import org.util.r2.packages.base.data_frame.RDataFrame;

public interface RSpatialGridDataFrame extends RSpatialGrid {

	RDataFrame getRDataFrame();

}
