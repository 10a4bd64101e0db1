/*
 * Pairs a rule base with the conclusion to infer, both fixed at construction, and routes each
 * visitor to the typed visit for rule base sources.
 */
package org.welnoren.model2.algorithm.data.fusion.operator.fis.source.rule_base;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base.RuleBase;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base.conclusion.Conclusion;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.FisSource;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.FisSourceVisitor;

/**
 * A rule base and the one of its conclusions to infer.
 */
public class RuleBaseSource implements FisSource {

	private final RuleBase ruleBase;
	private final Conclusion conclusion;

	/**
	 * Nothing here checks that the conclusion is one of the rule base's conclusions, so callers
	 * must pass one of them.
	 */
	public RuleBaseSource(RuleBase ruleBase, Conclusion conclusion) {
		this.ruleBase = ruleBase;
		this.conclusion = conclusion;
	}

	@Override
	public void accept(Visitor visitor) {
		// Visitors that are not FisSourceVisitors get the generic visit(Visitable) instead.
		if (visitor instanceof FisSourceVisitor) {
			((FisSourceVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	public RuleBase getRuleBase() {
		return ruleBase;
	}

	public Conclusion getConclusion() {
		return conclusion;
	}

}
