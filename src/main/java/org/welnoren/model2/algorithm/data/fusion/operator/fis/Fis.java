package org.welnoren.model2.algorithm.data.fusion.operator.fis;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.data.fusion.operator.Operator;
import org.welnoren.model2.algorithm.data.fusion.operator.OperatorVisitor;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.FisSource;

/**
 * Aggregates by inference through a fuzzy inference system, read from a file or made from a rule
 * base.
 */
public class Fis implements Operator {

	private final FisSource source;

	public Fis(FisSource source) {
		this.source = source;
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor instanceof OperatorVisitor) {
			((OperatorVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	public FisSource getSource() {
		return source;
	}

}
