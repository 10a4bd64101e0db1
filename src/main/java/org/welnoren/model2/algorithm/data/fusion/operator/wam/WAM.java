/*
 * Holds the weights of a weighted average, one per variable in order, and routes visitors to their
 * WAM visit.
 */
package org.welnoren.model2.algorithm.data.fusion.operator.wam;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.data.fusion.operator.Operator;
import org.welnoren.model2.algorithm.data.fusion.operator.OperatorVisitor;

/**
 * Weighted average: the weights apply to the degrees in variable order.
 */
public class WAM implements Operator {

	private final List<Double> weights;

	public WAM(List<Double> weights) {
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
