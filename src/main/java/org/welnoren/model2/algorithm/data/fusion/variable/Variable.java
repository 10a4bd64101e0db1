package org.welnoren.model2.algorithm.data.fusion.variable;

import net.sf.jga.fn.Visitable;

import org.util.object.Named;

/**
 * A node of a fusion tree: an input or an aggregate of variables.
 */
public interface Variable extends Visitable, Named {

}
