package org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base.conclusion;

/**
 * What the rules of a rule base conclude on: one crisp output of the inference system, with its range.
 */
public class Conclusion {

	private final String name;
	private final double min;
	private final double max;

	public Conclusion(String name, double min, double max) {
		this.name = name;
		this.min = min;
		this.max = max;
	}

	public String getName() {
		return name;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

}
