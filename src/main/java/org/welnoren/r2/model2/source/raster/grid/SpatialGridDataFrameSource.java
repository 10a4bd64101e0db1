package org.welnoren.r2.model2.source.raster.grid;

import org.welnoren.r2.model2.source.raster.RRasterSource;

/**
 * SpatialGridDataFrame
 *
 */
public interface SpatialGridDataFrameSource extends RRasterSource {
}
