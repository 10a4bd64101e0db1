/*
 * Runs a data fusion in R and exposes its result as a bound Java property. The constructor takes
 * the R counterpart of the feature source from the shared cache and creates the R fusion object
 * with NewFusion. setAggregates assigns the aggregate list into that object, and performFusion
 * runs perform() in R. performFusion then replaces the fusion property with a feature source that
 * reads the R output. Before the first performFusion, and again after each setAggregates, fusion
 * is an empty source with the input's geometry binding and coordinate system. release invalidates
 * the cached feature source and removes the R variable.
 */
package org.welnoren.r2.model2.process.data.fusion;

import com.google.common.collect.ImmutableList;
import com.jgoodies.binding.beans.Model;

import java.util.List;

import lombok.SneakyThrows;

import org.welnoren.model2.algorithm.data.fusion.aggregate.Aggregate;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.empty.EmptyFeatureSource;
import org.welnoren.model2.process.data.fusion.DataFusionProcess;
import org.welnoren.r2.model2.algorithm.data.fusion.aggregate.RAggregate;
import org.welnoren.r2.model2.algorithm.data.fusion.aggregate.RAggregateUtils;
import org.welnoren.r2.model2.source.feature.RFeatureSource;
import org.welnoren.r2.model2.source.feature.RFeatureSourceFactory;
import org.welnoren.r2.model2.source.feature.cache.RFeatureSourceCache;
import org.rosuda.REngine.REngine;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.util.r.object.RObject;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.r6.R6Variable;
import org.util.r.variable.r6.R6VariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.base.RList;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;

/**
 * Class defining a fusion process in R
 * @see DataFusionProcess
 */
@Component("dataFusionProcess")
@Scope("prototype")
@Profile("R")
public class RDataFusionProcess extends Model implements RObject, DataFusionProcess {

	/**
	 * The r engine
	 */
	private final REngine rEngine;

	/**
	 * The r variable
	 */
	private final RVariable rVariable;

	/**
	 * The feature source
	 */
	private final FeatureSource featureSource;

	/**
	 * Current fusion result, exposed as the bound property fusion; it starts as an empty source.
	 */
	private FeatureSource fusion;

	/**
	 * Instantiates a new r fusion process.
	 * @param featureSource
	 *            the feature source
	 */
	@SneakyThrows
	public RDataFusionProcess(FeatureSource featureSource) {
		this.featureSource = featureSource;
		rEngine = BeanProvider.getBean("rEngine", REngine.class);
		rVariable = new RTemporaryVariable(rEngine, "fusion");

		String rFusion = RConvertUtils.rConvert(RDataFusionProcess.this);

		RFeatureSourceCache rFeatureSourceCache = BeanProvider.getBean("rFeatureSourceCache",
				RFeatureSourceCache.class);
		// The cache is keyed by the Java feature source; release later invalidates the entry for
		// the same featureSource.
		RFeatureSource rFeatureSource = rFeatureSourceCache.get(featureSource);
		String rFeatureSourceString = RConvertUtils.rConvert(rFeatureSource);
		String rExpression = String.format("%s <- NewFusion(%s)", rFusion, rFeatureSourceString);
		REngineUtils.safeEval(rEngine, rExpression);
		// Assigned directly rather than through setFusion, so no property change event is fired
		// while the object is being built.
		this.fusion = createEmptyFusionSource(featureSource);
	}

	private static FeatureSource createEmptyFusionSource(FeatureSource featureSource) {
		// The empty source is named fusion and copies only the geometry binding and coordinate
		// system of the input source.
		return new EmptyFeatureSource("fusion", featureSource.getGeometryAttribute().getBinding(),
				featureSource.getCoordinateSystem());
	}

	@SneakyThrows
	private RFeatureSource getRFusion() {
		// Wraps a call to the R6 output() method of this fusion object, so the returned source
		// reads what the last perform() produced.
		RVariable rFusion = new R6Variable(rEngine, RDataFusionProcess.this, "output()");
		return RFeatureSourceFactory.createRFeatureSource(rEngine, rFusion, "fusion");
	}

	@SneakyThrows
	public void performFusion() {
		String rFusion = RConvertUtils.rConvert(RDataFusionProcess.this);
		String rExpression = String.format("%s$perform()", rFusion);
		REngineUtils.safeEval(rEngine, rExpression);
		// Replacing the property fires a fusion change event carrying the previous source as the
		// old value.
		setFusion(getRFusion());
	}

	public void release() {
		RFeatureSourceCache rFeatureSourceCache = BeanProvider.getBean("rFeatureSourceCache",
				RFeatureSourceCache.class);
		// Drops the cached R feature source for this process's input before the fusion object
		// itself is removed.
		rFeatureSourceCache.invalidate(featureSource);
		remove();
	}

	@Override
	public void remove() {
		rVariable.remove();
	}

	@SneakyThrows
	public void setAggregates(List<Aggregate> aggregates) {
		// Converted once into a fixed list, so the same R aggregate objects are put into the R
		// list and later passed to removeRObjects.
		List<RAggregate> rAggregates = ImmutableList
				.copyOf(RAggregateUtils.getRAggregates(aggregates));
		RList rListAggregates = new RList(rAggregates);
		try {
			String aggregateSlot = "aggregate";
			String rListAggregatesString = RConvertUtils.rConvert(rListAggregates);
			R6VariableUtils.assignR6Variable(rEngine, rVariable, aggregateSlot,
					rListAggregatesString);
			// Once the list sits in the aggregate slot of the fusion object, the separate
			// temporary R aggregate objects are removed.
			RObjectUtils.removeRObjects(rEngine, rAggregates);
			// An earlier result was computed with the old aggregates, so fusion goes back to an
			// empty source and listeners are notified.
			setFusion(createEmptyFusionSource(featureSource));
		} finally {
			// release the temporary R list
			if (rListAggregates != null) {
				rListAggregates.remove();
			}
		}
	}

	private void setFusion(FeatureSource fusion) {
		FeatureSource oldValue = this.fusion;
		this.fusion = fusion;
		firePropertyChange("fusion", oldValue, fusion);
	}

	@Override
	public REngine getREngine() {
		return rEngine;
	}

	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

	public FeatureSource getFusion() {
		return fusion;
	}
}
