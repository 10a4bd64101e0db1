package org.welnoren.r2.model2.source.raster;

import org.welnoren.model2.source.raster.RasterSource;
import org.welnoren.r2.model2.source.RSource;

/**
 * RRasterSource
 *
 */
public interface RRasterSource extends RSource, RasterSource {
}
