package org.welnoren.r2.packages.raster.extent;

import org.util.r.object.RObject;

/**
 * Interface representing R Extent class.
 *
 */
public interface RExtent extends RObject {

    /**
     * Bounds as copied from the R Extent slots xmax, xmin, ymax and ymin.
     */
    double getXMax();

    double getXMin();

    double getYMax();

    double getYMin();
}
