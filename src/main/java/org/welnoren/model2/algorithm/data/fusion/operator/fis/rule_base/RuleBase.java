package org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.fispro.fis.input.Input;
import org.fispro.fis.rule.Rule;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base.conclusion.Conclusion;

/**
 * Fuzzy rules over the degrees of an aggregate's variables, one input each in variable order. A
 * rule gives each input's membership function position (0: any) and one value per conclusion.
 */
public class RuleBase {

	private final List<Input> inputs;
	private final List<Conclusion> conclusions;
	private final List<Rule> rules;

	public RuleBase(List<Input> inputs, List<Conclusion> conclusions, List<Rule> rules) {
		this.inputs = ImmutableList.copyOf(inputs);
		this.conclusions = ImmutableList.copyOf(conclusions);
		this.rules = ImmutableList.copyOf(rules);
	}

	public List<Input> getInputs() {
		return inputs;
	}

	public List<Conclusion> getConclusions() {
		return conclusions;
	}

	public List<Rule> getRules() {
		return rules;
	}

}
