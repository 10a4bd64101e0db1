/*
 * Checks that an R-backed data fusion process turns a list of aggregates into one output column
 * per aggregate, in list order and named after the aggregate. The aggregates cover a weighted
 * mean, an OWA over a nested aggregate, and a fuzzy inference system loaded either from a saved
 * file or from an in-memory rule base. The test then checks three more things: replacing the
 * aggregates empties the stale result, releasing the process deletes its R variable, and releasing
 * also drops the cached R copy of the input points.
 */
package org.welnoren.r2.model2.process.data.fusion;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.primitives.Doubles;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.fispro.fis.mf.MfTrapezoidalInf;
import org.fispro.fis.mf.MfTrapezoidalSup;
import org.fispro.fis.output.Output;
import org.fispro.fis.rule.Rule;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.rosuda.REngine.REngine;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;
import org.welnoren.RTestContext;
import org.welnoren.model2.algorithm.data.fusion.aggregate.Aggregate;
import org.welnoren.model2.algorithm.data.fusion.input.Input;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.Fis;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base.RuleBase;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base.RuleBaseUtils;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base.conclusion.Conclusion;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.file.FileSource;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.rule_base.RuleBaseSource;
import org.welnoren.model2.algorithm.data.fusion.operator.owa.OWA;
import org.welnoren.model2.algorithm.data.fusion.operator.wam.WAM;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.FeatureSourceUtils;
import org.welnoren.model2.process.data.fusion.DataFusionProcess;
import org.welnoren.r2.model2.source.feature.RFeatureSource;
import org.welnoren.r2.model2.source.feature.cache.RFeatureSourceCache;

class RDataFusionProcessTest {

	@TempDir
	Path dir;

	/**
	 * Degrees da = 0, .25, .5, 1 and db = 1, .5, 0, .25 (ia, ib; names with an apostrophe) go through a WAM, an OWA over a nested WAM, and
	 * the FIS "high and high: y1 = 1, y2 = 0; low: y1 = 0, y2 = 1", read from a file (y1) and from a rule base (y2).
	 */
	@Test
	void fusesEveryAggregateIntoAColumnNamedAfterIt() throws Exception {
		REngine rEngine = RTestContext.getREngine();
		FeatureSource points = FusionTestSources.points();
		Input ia = FusionTestSources.input("a's degree", FusionTestSources.A);
		Input ib = FusionTestSources.input("ib", FusionTestSources.B);
		// Each rule lists one membership index per input, 2 being the second membership (high) of
		// fisInput and 1 the first (low). The 0 in the second rule leaves ib out, which gives the
		// javadoc's "low" rule on ia alone. The two conclusion values are y1 and y2 in that order.
		RuleBase ruleBase = new RuleBase(ImmutableList.of(fisInput("ia"), fisInput("ib")),
				ImmutableList.of(new Conclusion("y1", 0, 1), new Conclusion("y2", 0, 1)),
				ImmutableList.of(new Rule(new int[] { 2, 2 }, new double[] { 1, 0 }),
						new Rule(new int[] { 1, 0 }, new double[] { 0, 1 })));
		// The file is written to the JUnit temporary directory so it is gone after the test, and
		// its name holds a space and an apostrophe.
		File file = dir.resolve("grower's rules.fis").toFile();
		RuleBaseUtils.toFis("rules", ruleBase).save(file);
		List<Aggregate> aggregates = ImmutableList.of(
				new Aggregate("grower's wam", new WAM(ImmutableList.of(3.0, 1.0)), ImmutableList.of(ia, ib)),
				new Aggregate("owa", new OWA(ImmutableList.of(0.75, 0.25)), ImmutableList.of(
						new Aggregate("mean", new WAM(ImmutableList.of(1.0, 1.0)), ImmutableList.of(ia, ib)), ib)),
				new Aggregate("file", new Fis(new FileSource(file, new Output("y1", 0, 1))), ImmutableList.of(ia, ib)),
				new Aggregate("rules", new Fis(new RuleBaseSource(ruleBase, ruleBase.getConclusions().get(1))),
						ImmutableList.of(ia, ib)));

		// The process bean is built around the points, and every Input degree is computed on those
		// features.
		DataFusionProcess process = BeanProvider.getBean("dataFusionProcess", DataFusionProcess.class, points);
		process.setAggregates(aggregates);
		process.performFusion();
		FeatureSource fusion = process.getFusion();
		assertEquals("[grower's wam, owa, file, rules]",
				Iterables.toString(FeatureSourceUtils.featureSourceToAttributeNames(fusion)));
		// With weights 3 and 1 the mean is (3 * da + db) / 4, so row 2 gives (0.75 + 0.5) / 4 =
		// 0.3125 and row 4 gives (3 + 0.25) / 4 = 0.8125.
		assertColumn(new double[] { 0.25, 0.3125, 0.375, 0.8125 }, fusion, "grower's wam");
		// mean = .5, .375, .25, .625; the higher of (mean, db) takes .75
		assertColumn(new double[] { 0.875, 0.46875, 0.1875, 0.53125 }, fusion, "owa");
		// The numbers fit min as the conjunction and a degree-weighted mean of the conclusions.
		// Row 2 fires high-and-high at min(.25, .5) = .25 and low at .75, giving (.25 * 1 + .75 *
		// 0) / 1 = .25.
		assertColumn(new double[] { 0, 0.25, 0, 1 }, fusion, "file");
		// Each rule's y2 is 1 minus its y1, so this column is 1 minus the file column row by row.
		assertColumn(new double[] { 1, 0.75, 1, 0 }, fusion, "rules");

		// new aggregates make the result stale
		process.setAggregates(aggregates.subList(0, 1));
		// After setAggregates the old columns are gone, so performFusion must run again before
		// getFusion holds data.
		assertTrue(Iterables.isEmpty(process.getFusion().getFeatures()));

		// The cache hands out the R copy of the points that the process used, so it can be
		// compared after release.
		RFeatureSourceCache cache = BeanProvider.getBean("rFeatureSourceCache", RFeatureSourceCache.class);
		RFeatureSource cached = cache.get(points);
		String name = ((RDataFusionProcess) process).getName();
		process.release();
		// release must delete the R object named by getName, and the R exists() test returns false
		// once it is gone.
		assertFalse(REngineUtils.parseAndEval(rEngine, String.format("exists('%s')", name)).asInteger() == 1);
		// release also evicts the cached R copy, so asking the cache again builds a new object
		// instead of returning the old one.
		assertNotSame(cached, cache.get(points));
	}

	/**
	 * On [0, 1] the traced numbers follow low(x) = 1 - x and high(x) = x, which makes high(da)
	 * equal da.
	 */
	private static org.fispro.fis.input.Input fisInput(String name) {
		return new org.fispro.fis.input.Input(name, 0, 1,
				ImmutableList.of(new MfTrapezoidalInf("low", 0, 1), new MfTrapezoidalSup("high", 0, 1)));
	}

	/**
	 * The column name doubles as the failure message, and the 1e-9 tolerance absorbs
	 * floating-point rounding from R.
	 */
	private static void assertColumn(double[] expected, FeatureSource source, String name) {
		assertArrayEquals(expected, Doubles.toArray(FusionTestSources.values(source, name)), 1e-9, name);
	}
}
