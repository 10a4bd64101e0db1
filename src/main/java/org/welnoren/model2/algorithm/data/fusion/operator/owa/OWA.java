/*
 * Holds the weights of an ordered weighted average and routes visitors to their OWA visit;
 * sorting, not variable position, decides which degree each weight meets.
 */
package org.welnoren.model2.algorithm.data.fusion.operator.owa;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.data.fusion.operator.Operator;
import org.welnoren.model2.algorithm.data.fusion.operator.OperatorVisitor;

/**
 * Ordered weighted average: the weights apply to the degrees sorted in decreasing order.
 */
public class OWA implements Operator {

	private final List<Double> weights;

	public OWA(List<Double> weights) {
		// ImmutableList.copyOf keeps a snapshot and rejects null weights, so later edits to the
		// argument are not seen.
		this.weights = ImmutableList.copyOf(weights);
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor instanceof OperatorVisitor) {
			((OperatorVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	public List<Double> getWeights() {
		return weights;
	}

}
