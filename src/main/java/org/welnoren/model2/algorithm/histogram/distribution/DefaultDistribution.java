/*
 * Immutable histogram holding a name, the breaks and the counts; the bin count is derived from the
 * counts alone.
 */
package org.welnoren.model2.algorithm.histogram.distribution;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class DefaultDistribution implements Distribution {

	private final String name;
	private final List<Double> breaks;
	private final List<Integer> counts;

	/**
	 * An empty distribution without a name.
	 */
	public DefaultDistribution() {
		this(null, ImmutableList.of(), ImmutableList.of());
	}

	public DefaultDistribution(String name, List<Double> breaks, List<Integer> counts) {
		this.name = name;
		// copyOf snapshots both lists and rejects null elements, while the name may be null.
		// Example: breaks [0, 5, 10] with counts [4, 6] gives getBinSize 2.
		this.breaks = ImmutableList.copyOf(breaks);
		this.counts = ImmutableList.copyOf(counts);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<Double> getBreaks() {
		return breaks;
	}

	@Override
	public List<Integer> getCounts() {
		return counts;
	}

	@Override
	public int getBinSize() {
		return counts.size();
	}

}
