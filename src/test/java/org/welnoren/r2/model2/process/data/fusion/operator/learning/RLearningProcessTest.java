/*
 * Checks the R learning process on four points whose observed attribute c is an exact weighted
 * mean of two degrees. The test first sets the observed attribute, then the input variables, the
 * operator and the normalization range, and only then runs inference. It checks the inferred
 * values, the errors, R², the result feature source, the WAM and OWA weights learned from the
 * data, and that resetInference clears the results while keeping the observed values.
 */
package org.welnoren.r2.model2.process.data.fusion.operator.learning;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Range;
import com.google.common.primitives.Doubles;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.util.spring.BeanProvider;
import org.welnoren.RTestContext;
import org.welnoren.model2.algorithm.data.fusion.operator.wam.WAM;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.process.data.fusion.operator.learning.LearningProcess;
import org.welnoren.r2.model2.process.data.fusion.FusionTestSources;

class RLearningProcessTest {

	/**
	 * c = 10 * (.25 * da + .75 * db), da = a / 10 = 0, .25, .5, 1 and db = b / 10 = 1, .5, 0, .25.
	 */
	@Test
	void infersTheObservedAttributeAndLearnsTheWeights() throws Exception {
		RTestContext.getContext();
		LearningProcess process = BeanProvider.getBean("learningProcess", LearningProcess.class,
				FusionTestSources.points());
		try {
			process.setAttribute(FusionTestSources.C);
			// The observed values are read as soon as the attribute is set: row 1 is 10 * (.25 * 0
			// + .75 * 1) = 7.5.
			assertEquals(ImmutableList.of(7.5, 4.375, 1.25, 4.375), process.getObserved());
			process.setVariables(ImmutableList.of(FusionTestSources.input("ia", FusionTestSources.A),
					FusionTestSources.input("ib", FusionTestSources.B)));
			// An equal-weight WAM is the operator under test. It infers (da + db) / 2 and scales
			// that onto the normalization range, so row 1 gives 10 * 0.5 = 5.
			process.setOperator(new WAM(ImmutableList.of(1.0, 1.0)));
			process.setNormalizationRange(Range.closed(0.0, 10.0));
			process.performInference();
			assertArray(new double[] { 5, 3.75, 2.5, 6.25 }, process.getInfered());
			// Error is inferred minus observed, so row 1 is 5 - 7.5 = -2.5.
			assertArray(new double[] { -2.5, -0.625, 1.25, 1.875 }, process.getError());
			// SSE 11.71875, SST 19.53125
			assertEquals(0.4, process.getR2(), 1e-9);
			FeatureSource learning = process.getLearning();
			assertArray(new double[] { 7.5, 4.375, 1.25, 4.375 }, FusionTestSources.values(learning, "observed"));
			assertArray(new double[] { 5, 3.75, 2.5, 6.25 }, FusionTestSources.values(learning, "infered"));
			assertArray(new double[] { -2.5, -0.625, 1.25, 1.875 }, FusionTestSources.values(learning, "error"));

			// The data are an exact weighted mean, so the learned WAM weights come back as the .25
			// and .75 used to build c.
			assertArray(new double[] { 0.25, 0.75 }, process.getWAMWeights());
			// on the degrees sorted high to low, least squares with w1 + w2 = 1 gives w1 = 1 / 1.875
			assertArray(new double[] { 8 / 15.0, 7 / 15.0 }, process.getOWAWeights());

			// Resetting clears the inferred values, the errors, R² and the learning source, but
			// the observed column still holds all four values.
			process.resetInference();
			assertTrue(process.getInfered().isEmpty() && process.getError().isEmpty());
			assertNull(process.getR2());
			assertNull(process.getLearning());
			assertEquals(4, process.getObserved().size());
		} finally {
			process.release();
		}
	}

	/**
	 * The 1e-6 tolerance allows for rounding in R's numeric least-squares fit.
	 */
	private static void assertArray(double[] expected, List<Double> actual) {
		assertArrayEquals(expected, Doubles.toArray(actual), 1e-6);
	}
}
