/*
 * The leaf of a fusion tree: a named attribute read through a membership function. It is immutable
 * and dispatches visitors the same way as Aggregate.
 */
package org.welnoren.model2.algorithm.data.fusion.input;

import net.sf.jga.fn.Visitor;

import org.fispro.fis.mf.Mf;
import org.welnoren.model2.algorithm.data.fusion.variable.Variable;
import org.welnoren.model2.algorithm.data.fusion.variable.VariableVisitor;
import org.welnoren.model2.attribute.Attribute;

/**
 * A leaf of a fusion tree: the satisfaction degree of an attribute's values through a membership
 * function.
 */
public class Input implements Variable {

	private final String name;
	private final Attribute attribute;
	private final Mf mf;

	public Input(String name, Attribute attribute, Mf mf) {
		this.name = name;
		this.attribute = attribute;
		this.mf = mf;
	}

	@Override
	public void accept(Visitor visitor) {
		// Typed dispatch for VariableVisitor; any other visitor falls back to the generic visit.
		if (visitor instanceof VariableVisitor) {
			((VariableVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	public Mf getMf() {
		return mf;
	}

}
