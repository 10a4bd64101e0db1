package org.welnoren.model2.algorithm.geovit.sampling.source;

import net.sf.jga.fn.Visitable;

/**
 * Where the raster to sample comes from: the canopy or yield raster of the process, or a file.
 */
public interface Source extends Visitable {

}
