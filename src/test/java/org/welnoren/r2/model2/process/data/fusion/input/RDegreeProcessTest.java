/*
 * Checks that the R degree process maps one attribute through a triangular membership function
 * into a "degree" column, with one value for each feature under that feature's id.
 */
package org.welnoren.r2.model2.process.data.fusion.input;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.common.collect.Iterables;
import com.google.common.primitives.Doubles;

import org.fispro.fis.mf.MfTriangular;
import org.junit.jupiter.api.Test;
import org.util.spring.BeanProvider;
import org.welnoren.RTestContext;
import org.welnoren.model2.algorithm.data.fusion.input.Input;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.FeatureSourceUtils;
import org.welnoren.model2.process.data.fusion.input.DegreeProcess;
import org.welnoren.r2.model2.process.data.fusion.FusionTestSources;

class RDegreeProcessTest {

	@Test
	void computesTheMembershipDegreeOfEachFeature() throws Exception {
		// Starting the R test context first makes the Spring beans and the R engine available to
		// BeanProvider.
		RTestContext.getContext();
		FeatureSource points = FusionTestSources.points();
		Input input = new Input("medium a", FusionTestSources.A, new MfTriangular("medium", 0, 5, 10));
		// The bean takes the points and the Input, and it computes nothing until computeDegrees is
		// called.
		DegreeProcess process = BeanProvider.getBean("degreeProcess", DegreeProcess.class, points, input);
		try {
			process.computeDegrees();
			FeatureSource degrees = process.getDegreeSource();
			// a = 0, 2.5, 5, 10 under a triangle rising from 0 to 1 at 5 and falling to 0 at 10
			assertArrayEquals(new double[] { 0, 0.5, 1, 0 },
					Doubles.toArray(FusionTestSources.values(degrees, "degree")), 1e-9);
			// one degree per feature, under the feature's id
			assertEquals(ids(points), ids(degrees));
		} finally {
			// release sits in finally so the R objects are removed even when an assertion fails.
			process.release();
		}
	}

	/**
	 * Ids are compared as their joined string, which checks both their order and their values.
	 */
	private static String ids(FeatureSource source) {
		return Iterables.toString(FeatureSourceUtils.featureSourceToIds(source));
	}
}
