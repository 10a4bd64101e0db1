/*
 * Pulls the backing R variable out of either R-backed attribute type. getRVariable returns null
 * until one has been visited, and any other visitable throws.
 */
package org.welnoren.r.model2.attribute;

import net.sf.jga.fn.Visitable;

import org.welnoren.r.model2.attribute.level.RLevelAttribute;
import org.util.r.variable.RVariable;

public class RAttributeVariableGetterVisitor implements RAttributeVisitor {

	@Override
	public void visit(RAttribute attribute) {
		rVariable = attribute.getRVariable();
	}

	@Override
	public void visit(RLevelAttribute attribute) {
		rVariable = attribute.getRVariable();
	}

	@Override
	public void visit(Visitable visitable) {
		throw new UnsupportedOperationException();
	}

	public RVariable getRVariable() {
		return rVariable;
	}

	private RVariable rVariable;
}
