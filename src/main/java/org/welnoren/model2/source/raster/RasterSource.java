package org.welnoren.model2.source.raster;

import org.welnoren.model2.source.Source;

/**
 * A source of raster data.
 */
public interface RasterSource extends Source {

}
