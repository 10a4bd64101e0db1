package org.welnoren.model2.contour;

import net.sf.jga.fn.Visitable;

/**
 * The outline of the area a process works on; the kinds are told apart by a ContourVisitor.
 */
public interface Contour extends Visitable {

}
