package org.fispro.fis.rule;

import lombok.Value;

/**
 * Stand-in for the FisPro library: own code written from the callers. A rule: for each input the
 * 1-based position of its membership function (0 when the input is not used), and for each output
 * the crisp conclusion.
 */
@Value
public class Rule {
	int[] premises;
	double[] conclusions;
}
