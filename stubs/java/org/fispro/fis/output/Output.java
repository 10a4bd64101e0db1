package org.fispro.fis.output;

import lombok.Value;

/**
 * Stand-in for the FisPro library: own code written from the callers. A crisp output of a FIS. Outputs
 * are equal by name and range, so that an output matches its twin in the same FIS loaded again.
 */
@Value
public class Output {
	String name;
	double min;
	double max;
}
