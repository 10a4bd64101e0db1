package org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base;

import com.google.common.collect.Lists;

import org.fispro.fis.Fis;
import org.fispro.fis.output.Output;

public final class RuleBaseUtils {

	/**
	 * The inference system of a rule base: its inputs and rules, and one output per conclusion, in the
	 * same order.
	 */
	public static Fis toFis(String name, RuleBase ruleBase) {
		return new Fis(name, ruleBase.getInputs(), Lists.transform(ruleBase.getConclusions(),
				conclusion -> new Output(conclusion.getName(), conclusion.getMin(), conclusion.getMax())),
				ruleBase.getRules());
	}

}
