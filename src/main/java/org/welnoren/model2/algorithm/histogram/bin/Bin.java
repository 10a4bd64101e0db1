package org.welnoren.model2.algorithm.histogram.bin;

import net.sf.jga.fn.Visitable;

/**
 * How a histogram's breaks are chosen; visitors tell the kinds apart.
 */
public interface Bin extends Visitable {

}
