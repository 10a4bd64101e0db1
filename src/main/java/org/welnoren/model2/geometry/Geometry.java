package org.welnoren.model2.geometry;

import net.sf.jga.fn.Visitable;

/**
 * Geometry of a feature; the kinds are told apart by a GeometryVisitor.
 */
public interface Geometry extends Visitable {

}
