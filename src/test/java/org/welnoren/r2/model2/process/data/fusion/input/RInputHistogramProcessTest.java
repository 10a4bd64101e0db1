/*
 * Checks that the R input histogram process builds two distributions under the chosen bin rule:
 * one of the raw attribute values and one of their membership degrees. It also checks the
 * defaultBinSize property, which only the Sturges rule sets and which fires a change event.
 * Further cases cover rules that are refused, breaks that collapse on constant data, and the empty
 * result on missing values. Every test builds its own feature source through the process helper
 * and releases the processes in finally.
 */
package org.welnoren.r2.model2.process.data.fusion.input;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Doubles;
import com.google.common.primitives.Ints;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fispro.fis.mf.MfTriangular;
import org.junit.jupiter.api.Test;
import org.welnoren.RTestContext;
import org.welnoren.i18n.WelnorenLocale;
import org.welnoren.model2.algorithm.data.fusion.input.Input;
import org.welnoren.model2.algorithm.histogram.bin.custom.Custom;
import org.welnoren.model2.algorithm.histogram.bin.equal.count.EqualCount;
import org.welnoren.model2.algorithm.histogram.bin.equal.width.EqualWidth;
import org.welnoren.model2.algorithm.histogram.bin.sturges.Sturges;
import org.welnoren.model2.algorithm.histogram.distribution.Distribution;
import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.coordinate_system.none.DefaultNoneCoordinateSystem;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;

class RInputHistogramProcessTest {

	/**
	 * This is the one numeric attribute used by every feature source in these tests.
	 */
	private static final Attribute V = new DefaultAttribute("v", Double.class);

	@Test
	void publishesTheHistogramsOfTheValuesAndDegreesForEachBin() throws Exception {
		// v = 0, 2, ..., 10 under a triangle 0-5-10: degrees 0, .4, .8, .8, .4, 0
		RInputHistogramProcess process = process(0.0, 2.0, 4.0, 6.0, 8.0, 10.0);
		List<PropertyChangeEvent> events = new ArrayList<>();
		process.addPropertyChangeListener("defaultBinSize", events::add);
		try {
			// Two equal-width bins over 0..10 are closed on the right with the lowest value kept,
			// so 0, 2 and 4 fall in the first bin and 6, 8 and 10 in the second.
			process.setBin(new EqualWidth(2));
			assertDistribution("v", new double[] { 0, 5, 10 }, new int[] { 3, 3 }, process.getInputDistribution());
			// The degrees 0, .4, .8, .8, .4, 0 are split at 0, .4 and .8. The first bin holds 0,
			// .4, .4 and 0, which makes four, and the second holds the two values of .8.
			assertDistribution(WelnorenLocale.getWelnorenString("SatisfactionDegrees.text"),
					new double[] { 0, 0.4, 0.8 }, new int[] { 4, 2 }, process.getDegreeDistribution());
			// A rule given an explicit bin count leaves the default bin size at 0.
			assertEquals(0, process.getDefaultBinSize());

			// R's Sturges breaks for these six values land on 0, 2, ..., 10, giving five bins. The
			// first bin takes both 0 and 2.
			process.setBin(new Sturges());
			assertDistribution("v", new double[] { 0, 2, 4, 6, 8, 10 }, new int[] { 2, 1, 1, 1, 1 },
					process.getInputDistribution());
			// Only the Sturges rule sets the default bin size, to its bin count of 5, and it fires
			// exactly one change event carrying that value.
			assertEquals(5, process.getDefaultBinSize());
			assertEquals(1, events.size());
			assertEquals(5, events.get(0).getNewValue());

			// quantile breaks; another bin leaves the default bin size
			process.setBin(new EqualCount(3));
			// The breaks follow R's default quantiles: the 1/3 quantile of 0..10 sits at position
			// 1 + 5 / 3 in the sorted values, which is 10 / 3. Each bin then holds two values.
			assertDistribution("v", new double[] { 0, 10 / 3.0, 20 / 3.0, 10 }, new int[] { 2, 2, 2 },
					process.getInputDistribution());
			assertEquals(5, process.getDefaultBinSize());
			assertEquals(1, events.size());

			// A Custom bin rule is refused outright.
			assertThrows(UnsupportedOperationException.class, () -> process.setBin(new Custom()));
		} finally {
			process.release();
		}
	}

	@Test
	void repeatedBreaksFallBackToSturgesAndMissingValuesGiveEmptyDistributions() throws Exception {
		// constant values: the equal-width breaks collapse into one, so R's Sturges rule takes over
		RInputHistogramProcess constant = process(3.0, 3.0, 3.0);
		RInputHistogramProcess missing = process(null, null);
		try {
			constant.setBin(new EqualWidth(4));
			// Sturges on three values of 3 gives breaks 2 and 4, with a single bin holding all
			// three.
			assertDistribution("v", new double[] { 2, 4 }, new int[] { 3 }, constant.getInputDistribution());
			missing.setBin(new Sturges());
			// When every value is null there is nothing to bin, so both distributions are empty
			// and the default bin size stays 0.
			assertEquals(0, missing.getInputDistribution().getBinSize());
			assertEquals(0, missing.getDegreeDistribution().getBreaks().size());
			assertEquals(0, missing.getDefaultBinSize());
		} finally {
			constant.release();
			missing.release();
		}
	}

	/**
	 * Feature i gets id i + 1 and the point (i, i), and its single value may be null.
	 */
	private static RInputHistogramProcess process(Double... values) throws Exception {
		ImmutableList.Builder<Feature> features = ImmutableList.builder();
		for (int i = 0; i < values.length; i++) {
			features.add(new DefaultFeature(String.valueOf(i + 1), new DefaultPoint(i, i), Arrays.asList(values[i])));
		}
		FeatureSource source = new DefaultFeatureSource("points", new DefaultAttribute("the_geom", Point.class),
				ImmutableList.of(V), features.build(), new DefaultNoneCoordinateSystem());
		Input input = new Input("medium v", V, new MfTriangular("medium", 0, 5, 10));
		// The context returns the prototype bean for the given source and input, cast to the R
		// class so its extra getters can be reached.
		return (RInputHistogramProcess) RTestContext.getContext().getBean("inputHistogramProcess", source, input);
	}

	/**
	 * The distribution's name comes from the attribute for values and from a localized label for
	 * degrees.
	 */
	private static void assertDistribution(String name, double[] breaks, int[] counts, Distribution distribution) {
		assertEquals(name, distribution.getName());
		assertArrayEquals(breaks, Doubles.toArray(distribution.getBreaks()), 1e-9);
		assertArrayEquals(counts, Ints.toArray(distribution.getCounts()));
	}
}
