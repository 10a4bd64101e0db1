package org.welnoren.model2.source.raster.empty;

import org.welnoren.model2.source.raster.RasterSource;

/**
 * A raster source without data.
 */
public interface EmptyRasterSource extends RasterSource {

}
