package org.welnoren.model2.source;

import net.sf.jga.fn.Visitable;

import org.util.object.Named;

/**
 * A named data source (features or raster) that source visitors can visit.
 */
public interface Source extends Visitable, Named {

}
