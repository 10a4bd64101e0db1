package org.welnoren.r2.model2.source.raster.layer;

import org.welnoren.r2.model2.source.raster.RRasterSource;

/**
 * RasterLayer
 *
 */
public interface RasterLayerSource extends  RRasterSource {
}
