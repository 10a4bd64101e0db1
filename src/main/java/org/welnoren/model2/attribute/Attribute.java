package org.welnoren.model2.attribute;

import net.sf.jga.fn.Visitable;

import org.util.object.Named;

/**
 * A named column of a feature source; the binding is the Java type of its values.
 */
public interface Attribute extends Visitable, Named {

	Class<?> getBinding();
}
