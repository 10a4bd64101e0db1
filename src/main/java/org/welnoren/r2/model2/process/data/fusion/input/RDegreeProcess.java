/*
 * Computes in R the membership degrees of one attribute of a feature source under an input's
 * membership function. The constructor takes the R feature source from the shared cache and turns
 * the input's membership function into a temporary R object. It then creates an R degree_process
 * object from the source, the quoted attribute name and that function. computeDegrees runs
 * compute_degrees() and then exposes the R degrees field as a feature source. getDegreeSource
 * returns null until computeDegrees has been called, and release and remove both drop the R
 * variable.
 */
package org.welnoren.r2.model2.process.data.fusion.input;

import lombok.SneakyThrows;

import org.fispro.r.fis.mf.RMfProvider;
import org.welnoren.model2.algorithm.data.fusion.input.Input;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.process.data.fusion.input.DegreeProcess;
import org.welnoren.r2.model2.source.feature.RFeatureSource;
import org.welnoren.r2.model2.source.feature.RFeatureSourceFactory;
import org.welnoren.r2.model2.source.feature.cache.RFeatureSourceCache;
import org.rosuda.REngine.REngine;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.util.lang.string.StringUtils;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;
import org.util.r.variable.r6.R6Variable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;

/**
 * Class defining a degree process in R
 * @see DegreeProcess
 */
@Component("degreeProcess")
@Scope("prototype")
@Profile("R")
public class RDegreeProcess implements RObject, DegreeProcess {

	/**
	 * The r engine
	 */
	private final REngine rEngine;

	/**
	 * The r variable
	 */
	private final RVariable rVariable;

	/**
	 * The degree source
	 */
	private FeatureSource degreeSource;

	/**
	 * Instantiates a new r degree process.
	 * @param featureSource
	 *            the feature source
	 * @param input
	 *            an input
	 */
	@SneakyThrows
	public RDegreeProcess(FeatureSource featureSource, Input input) {
		rEngine = BeanProvider.getBean("rEngine", REngine.class);
		rVariable = new RTemporaryVariable(rEngine, "degree_process");

		String rDegreeProcess = RConvertUtils.rConvert(RDegreeProcess.this);

		RFeatureSourceCache rFeatureSourceCache = BeanProvider.getBean("rFeatureSourceCache",
				RFeatureSourceCache.class);
		RFeatureSource rFeatureSource = rFeatureSourceCache.get(featureSource);
		String rFeatureSourceString = RConvertUtils.rConvert(rFeatureSource);
		// The R membership function is needed only to build the degree process, so the finally
		// block removes it whether or not the evaluation succeeds.
		RObject rMf = RMfProvider.getRMf(input.getMf());
		try {
			// Quoted so the attribute name reaches R as a string literal rather than as a symbol.
			String rAttributeNameString = StringUtils.getQuoted(input.getAttribute().getName());
			String rMfString = RConvertUtils.rConvert(rMf);
			String rExpression = String.format("%s <- degree_process$new(%s, %s, %s)", rDegreeProcess, rFeatureSourceString,
					rAttributeNameString, rMfString);
			REngineUtils.safeEval(rEngine, rExpression);
		} finally {
			if (rMf != null) {
				rMf.remove();
			}
		}
	}

	@SneakyThrows
	public void computeDegrees() {
		String rDegreeProcess = RConvertUtils.rConvert(RDegreeProcess.this);
		String rExpression = String.format("%s$compute_degrees()", rDegreeProcess);
		REngineUtils.safeEval(rEngine, rExpression);
		// The source is created only after compute_degrees() has filled the R object, and each
		// call replaces the previous source.
		this.degreeSource = getRDegreeSource();
	}

	@SneakyThrows
	private RFeatureSource getRDegreeSource() {
		String sourceName = "degrees";
		// Points at the degrees field of this R degree process object; the same name also labels
		// the returned feature source.
		RVariable rVariableSource = new R6Variable(rEngine, rVariable, sourceName);
		return RFeatureSourceFactory.createRFeatureSource(rEngine, rVariableSource, sourceName);
	}

	public void release() {
		remove();
	}

	@Override
	public void remove() {
		rVariable.remove();
	}

	@Override
	public REngine getREngine() {
		return rEngine;
	}

	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

	/**
	 * Null until computeDegrees has run.
	 */
	public FeatureSource getDegreeSource() {
		return degreeSource;
	}
}
