package org.welnoren.model2.algorithm.histogram.distribution;

import java.util.List;

/**
 * A histogram: counts of values between consecutive breaks.
 */
public interface Distribution {

	String getName();

	/**
	 * One more than the counts.
	 */
	List<Double> getBreaks();

	List<Integer> getCounts();

	/**
	 * The number of bins.
	 */
	int getBinSize();

}
