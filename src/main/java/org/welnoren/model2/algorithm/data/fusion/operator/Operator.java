package org.welnoren.model2.algorithm.data.fusion.operator;

import net.sf.jga.fn.Visitable;

/**
 * Aggregates degrees into one degree; visitors tell the kinds apart.
 */
public interface Operator extends Visitable {

}
