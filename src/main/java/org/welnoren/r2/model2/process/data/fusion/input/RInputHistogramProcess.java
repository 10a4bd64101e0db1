/*
 * Builds and recomputes in R two histograms for one input. One covers the values of the evaluated
 * attribute, the other the satisfaction degrees that the input's membership function gives them.
 * The constructor creates an R InputHistogram object from the cached R feature source, the quoted
 * attribute name and a temporary R membership function, which is removed right away. setBin writes
 * the breaks chosen by a Bin into that object and reruns perform. For a Sturges bin only, it also
 * stores the resulting bin count as defaultBinSize. Results are published through the bound
 * properties inputDistribution, degreeDistribution and defaultBinSize.
 */
package org.welnoren.r2.model2.process.data.fusion.input;

import com.jgoodies.binding.beans.Model;

import lombok.SneakyThrows;

import org.fispro.r.fis.mf.RMfProvider;
import org.welnoren.i18n.WelnorenLocale;
import org.welnoren.model2.algorithm.data.fusion.input.Input;
import org.welnoren.model2.algorithm.histogram.bin.Bin;
import org.welnoren.model2.algorithm.histogram.distribution.Distribution;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.process.data.fusion.input.InputHistogramProcess;
import org.welnoren.r2.model2.process.histogram.BreaksSupplier;
import org.welnoren.r2.model2.process.histogram.distribution.DistributionFactory;
import org.welnoren.r2.model2.source.feature.RFeatureSource;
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
 * This class performs computing process (histograms...) of a particular input and degrees.
 */
@Component("inputHistogramProcess")
@Scope("prototype")
@Profile("R")
public class RInputHistogramProcess extends Model implements RObject, InputHistogramProcess {

	/**
	 * The r engine
	 */
	private final REngine rEngine;

	/**
	 * The r variable
	 */
	private final RVariable rVariable;

	/**
	 * The distribution of the evaluated attribute
	 */
	private Distribution inputDistribution;

	/**
	 * The distribution corresponding to the satisfaction degrees
	 */
	private Distribution degreeDistribution;

	/**
	 * The default bin size (set when the Sturges criteria is selected)
	 */
	private int defaultBinSize;

	/**
	 * The attribute evaluated
	 */
	private final String attributeName;

	/**
	 * Create a fully initialized instance of this class
	 * @param featureSource
	 *            the feature source to compute
	 * @param input
	 *            an input for the computing process
	 */
	@SneakyThrows
	public RInputHistogramProcess(FeatureSource featureSource, Input input) {
		rEngine = BeanProvider.getBean("rEngine", REngine.class);
		rVariable = new RTemporaryVariable(rEngine, "input_histogram");
		// Kept as a field because perform labels the input distribution with this name on every
		// run.
		attributeName = input.getAttribute().getName();

		String rInputHistogram = RConvertUtils.rConvert(RInputHistogramProcess.this);

		RFeatureSourceCache rFeatureSourceCache = BeanProvider.getBean("rFeatureSourceCache",
				RFeatureSourceCache.class);
		RFeatureSource rFeatureSource = rFeatureSourceCache.get(featureSource);
		String rFeatureSourceString = RConvertUtils.rConvert(rFeatureSource);
		// Used only inside the constructor expression; the finally block removes it even if the
		// evaluation fails.
		RObject rMf = RMfProvider.getRMf(input.getMf());
		try {
			String rAttributeNameString = StringUtils.getQuoted(attributeName);
			String rMfString = RConvertUtils.rConvert(rMf);

			String rExpression = String.format("%s <- InputHistogram$new(%s, %s, %s)", rInputHistogram,
					rFeatureSourceString, rAttributeNameString,
					rMfString);
			REngineUtils.safeEval(rEngine, rExpression);
		} finally {
			if (rMf != null) {
				rMf.remove();
			}
		}
	}

	/**
	 * Perform computing of input and related degrees
	 */
	@SneakyThrows
	public void perform() {
		String rInputHistogram = RConvertUtils.rConvert(RInputHistogramProcess.this);
		String rExpression = String.format("%s$perform()", rInputHistogram);
		REngineUtils.safeEval(rEngine, rExpression);
		// Each distribution wraps an R6 field of the R object, input_histogram or
		// degree_histogram, which the perform() call just above fills.
		String inputHistogramSlot = "input_histogram";
		Distribution inputDistribution = DistributionFactory.createDistribution(rEngine,
				attributeName, new R6Variable(rEngine, RInputHistogramProcess.this,
						inputHistogramSlot));
		setInputDistribution(inputDistribution);
		// The degree histogram is labelled with a localized text instead of an attribute name.
		String degreeName = WelnorenLocale.getWelnorenString("SatisfactionDegrees.text");
		String degreeHistogramSlot = "degree_histogram";
		Distribution degreeDistribution = DistributionFactory.createDistribution(rEngine,
				degreeName, new R6Variable(rEngine, RInputHistogramProcess.this,
						degreeHistogramSlot));
		setDegreeDistribution(degreeDistribution);
	}

	public void release() {
		remove();
	}

	@Override
	public void remove() {
		rVariable.remove();
	}

	@SneakyThrows
	public void setBin(Bin bin) {
		BreaksSupplier breaksSupplier = new BreaksSupplier();
		bin.accept(breaksSupplier);
		// The Bin chooses the breaks through the BreaksSupplier visitor, which yields them as an R
		// expression string.
		String breaksString = breaksSupplier.get();
		String rInputHistogram = RConvertUtils.rConvert(RInputHistogramProcess.this);
		String rExpression = String.format("%s$breaks <- %s", rInputHistogram,
				breaksString);
		REngineUtils.parseAndEval(rEngine, rExpression);
		// Must run before the bin size is read, so that inputDistribution already holds the
		// histogram for the new breaks.
		perform();
		// Read from the fresh input distribution: if the Sturges breaks give 8 bins,
		// defaultBinSize becomes 8 and a defaultBinSize change event fires. Other bin kinds leave
		// the previous value as it was.
		int defaultBinSize = inputDistribution.getBinSize();
		bin.accept(new DefaultBinSizeInitializer(this::setDefaultBinSize, defaultBinSize));
	}

	/**
	 * Passed as the callback to DefaultBinSizeInitializer; fires a defaultBinSize change with the
	 * old and new values.
	 */
	private void setDefaultBinSize(int defaultBinSize) {
		int oldValue = this.defaultBinSize;
		this.defaultBinSize = defaultBinSize;
		firePropertyChange("defaultBinSize", oldValue, defaultBinSize);
	}

	private void setDegreeDistribution(Distribution degreeDistribution) {
		Distribution oldValue = this.degreeDistribution;
		this.degreeDistribution = degreeDistribution;
		firePropertyChange("degreeDistribution", oldValue, degreeDistribution);
	}

	private void setInputDistribution(Distribution inputDistribution) {
		Distribution oldValue = this.inputDistribution;
		this.inputDistribution = inputDistribution;
		firePropertyChange("inputDistribution", oldValue, inputDistribution);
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
	 * Null until perform or setBin has run.
	 */
	public Distribution getInputDistribution() {
		return inputDistribution;
	}

	public Distribution getDegreeDistribution() {
		return degreeDistribution;
	}

	/**
	 * Zero until setBin has been called with a Sturges bin.
	 */
	public int getDefaultBinSize() {
		return defaultBinSize;
	}
}
