/*
 * Visitor that turns a fusion variable into its R counterpart. Visiting an Aggregate stores a new
 * RAggregate, and visiting an Input stores a new RInput, which getRVariable then returns. Any
 * other visitable throws UnsupportedOperationException. An instance keeps only the result of the
 * last visit, so each conversion needs its own instance or must read the result before the next
 * visit.
 */
package org.welnoren.r2.model2.algorithm.data.fusion.variable;

import net.sf.jga.fn.Visitable;

import org.welnoren.model2.algorithm.data.fusion.aggregate.Aggregate;
import org.welnoren.model2.algorithm.data.fusion.input.Input;
import org.welnoren.model2.algorithm.data.fusion.variable.VariableVisitor;
import org.welnoren.r2.model2.algorithm.data.fusion.aggregate.RAggregate;
import org.welnoren.r2.model2.algorithm.data.fusion.input.RInput;
import org.util.r.object.RObject;

public class RVariableProvider implements VariableVisitor {

	private RObject rVariable;

	public void visit(Aggregate aggregate) {
		rVariable = new RAggregate(aggregate);
	}

	public void visit(Input input) {
		rVariable = new RInput(input);
	}

	@Override
	public void visit(Visitable visitable) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns null if no supported variable has been visited yet.
	 */
	public RObject getRVariable() {
		return rVariable;
	}

}
