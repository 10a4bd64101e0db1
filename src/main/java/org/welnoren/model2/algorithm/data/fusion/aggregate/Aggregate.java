/*
 * A node of a fusion tree that combines the degrees of its child variables, in list order, with
 * one Operator. It is immutable, and visitors are dispatched by type.
 */
package org.welnoren.model2.algorithm.data.fusion.aggregate;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.data.fusion.operator.Operator;
import org.welnoren.model2.algorithm.data.fusion.variable.Variable;
import org.welnoren.model2.algorithm.data.fusion.variable.VariableVisitor;

/**
 * Combines the degrees of its variables, in list order, with an operator.
 */
public class Aggregate implements Variable {

	private final String name;
	private final Operator operator;
	private final List<Variable> variables;

	public Aggregate(String name, Operator operator, List<Variable> variables) {
		this.name = name;
		this.operator = operator;
		// ImmutableList.copyOf takes a snapshot, so later changes to the caller's list do not
		// show, and a null element throws.
		this.variables = ImmutableList.copyOf(variables);
	}

	@Override
	public void accept(Visitor visitor) {
		// A VariableVisitor gets its typed Aggregate overload; any other jga Visitor gets its
		// generic visit.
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

	public Operator getOperator() {
		return operator;
	}

	public List<Variable> getVariables() {
		return variables;
	}

}
