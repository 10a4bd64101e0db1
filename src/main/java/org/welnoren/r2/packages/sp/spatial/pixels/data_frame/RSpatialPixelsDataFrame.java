package org.welnoren.r2.packages.sp.spatial.pixels.data_frame;

import org.welnoren.r2.packages.sp.spatial.pixels.RSpatialPixels;
import org.welnoren.r2.packages.sp.spatial.points.data_frame.RSpatialPointsDataFrame;

/**
 * 
 * Built out of {@link SpatialPixelsDataFrame-class}
 * 
 */
public interface RSpatialPixelsDataFrame extends RSpatialPixels, RSpatialPointsDataFrame {

}
