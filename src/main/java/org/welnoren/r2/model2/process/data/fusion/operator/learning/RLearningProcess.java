/*
 * Wraps an R6 learning_process object held in the shared R session and mirrors its results as
 * bound Java properties. The constructor builds the R object from the R form of a feature source.
 * The setters write the attribute, operator, variables and normalization range into fields of that
 * R object. performInference runs the R inference, then reads the inferred values, error, r2 and
 * learning feature source back into Java, firing a property change for each. resetInference clears
 * only the Java copies, and remove drops the temporary R variable.
 */
package org.welnoren.r2.model2.process.data.fusion.operator.learning;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Range;
import com.google.common.primitives.Doubles;
import com.jgoodies.binding.beans.Model;

import java.util.List;

import lombok.SneakyThrows;

import org.welnoren.model2.algorithm.data.fusion.operator.Operator;
import org.welnoren.model2.algorithm.data.fusion.variable.Variable;
import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.process.data.fusion.operator.learning.LearningProcess;
import org.welnoren.r2.model2.algorithm.data.fusion.operator.ROperatorProvider;
import org.welnoren.r2.model2.algorithm.data.fusion.variable.RVariableUtils;
import org.welnoren.r2.model2.source.feature.RFeatureSource;
import org.welnoren.r2.model2.source.feature.RFeatureSourceFactory;
import org.welnoren.r2.model2.source.feature.cache.RFeatureSourceCache;
import org.rosuda.REngine.REngine;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.util.lang.string.StringUtils;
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
 * Prototype scope gives each bean lookup its own instance, and so its own temporary R variable;
 * the bean exists only under the R profile.
 */
@Component("learningProcess")
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@Profile("R")
public class RLearningProcess extends Model implements RObject, LearningProcess {

	// Instruments
	private final REngine rEngine;
	/**
	 * Temporary R variable holding the R6 instance; every R6 field read and write in this class
	 * goes through it.
	 */
	private final RVariable rVariable;

	// State
	private Double r2;
	/**
	 * The lists start empty and setters store immutable copies, so these getters never return
	 * null, while r2 and learning stay null until inference has run.
	 */
	private List<Double> observed = ImmutableList.of();
	private List<Double> infered = ImmutableList.of();
	private List<Double> error = ImmutableList.of();
	private FeatureSource learning;

	@SneakyThrows
	public RLearningProcess(FeatureSource featureSource) {
		super();
		this.rEngine = BeanProvider.getBean("rEngine", REngine.class);
		this.rVariable = new RTemporaryVariable(rEngine, "learning_process");
		RFeatureSourceCache rFeatureSourceCache = BeanProvider.getBean("rFeatureSourceCache",
				RFeatureSourceCache.class);
		// The cache bean supplies the R form of the given feature source, and its R expression is
		// passed to learning_process$new.
		RFeatureSource rFeatureSource = rFeatureSourceCache.get(featureSource);
		// RConvertUtils.rConvert(this) gives the R expression naming this object's temporary
		// variable, so the new R6 instance is stored there.
		REngineUtils.safeEval(rEngine,
				String.format("%s <- learning_process$new(%s)", RConvertUtils.rConvert(this), RConvertUtils.rConvert(rFeatureSource)));
	}

	@SneakyThrows
	public List<Double> getOWAWeights() {
		// Calls get_owa_weights in R on every call, with nothing cached, and returns an immutable
		// copy of the doubles.
		return ImmutableList.copyOf(
				Doubles.asList(REngineUtils.parseAndEval(rEngine, String.format("%s$get_owa_weights()", RConvertUtils.rConvert(this))).asDoubles()));
	}

	@SneakyThrows
	private List<Double> getRError() {
		return Doubles.asList(R6VariableUtils.evalR6Variable(rEngine, rVariable, "error").asDoubles());
	}

	@SneakyThrows
	private List<Double> getRInfered() {
		return Doubles.asList(R6VariableUtils.evalR6Variable(rEngine, rVariable, "infered").asDoubles());
	}

	private FeatureSource getRLearning() {
		// The R6Variable points at the learning field of this R object, and the returned feature
		// source, named "learning", is bound to that field rather than to a copy of it.
		RVariable rLearning = new R6Variable(rEngine, rVariable, "learning");
		return RFeatureSourceFactory.createRFeatureSource(rEngine, rLearning, "learning");
	}

	@SneakyThrows
	private List<Double> getRObserved() {
		return Doubles.asList(R6VariableUtils.evalR6Variable(rEngine, rVariable, "observed").asDoubles());
	}

	@SneakyThrows
	private double getRR2() {
		return R6VariableUtils.evalR6Variable(rEngine, rVariable, "r2").asDouble();
	}

	@SneakyThrows
	public List<Double> getWAMWeights() {
		return ImmutableList.copyOf(
				Doubles.asList(REngineUtils.parseAndEval(rEngine, String.format("%s$get_wam_weights()", RConvertUtils.rConvert(this))).asDoubles()));
	}

	@SneakyThrows
	public void performInference() {
		// The R inference must finish before the fields are read back; listeners then see infered,
		// error, r2 and learning change in that order.
		REngineUtils.parseAndEval(rEngine, String.format("%s$perform_inference()", RConvertUtils.rConvert(this)));
		setInfered(getRInfered());
		setError(getRError());
		setR2(getRR2());
		setLearning(getRLearning());
	}

	public void release() {
		remove();
	}

	@Override
	public void remove() {
		rVariable.remove();
	}

	/**
	 * Only the Java copies are cleared; the R object's fields keep their last values until the
	 * next inference overwrites them.
	 */
	public void resetInference() {
		setInfered(ImmutableList.of());
		setError(ImmutableList.of());
		setR2(null);
		setLearning(null);
	}

	@SneakyThrows
	public void setAttribute(Attribute attribute) {
		// The attribute name is written as a quoted R string, and observed is then read back from
		// R, so observed always matches the last attribute set.
		R6VariableUtils.assignR6Variable(rEngine, rVariable, "attribute",
				StringUtils.getQuoted(attribute.getName()));
		setObserved(getRObserved());
	}

	private void setError(List<Double> error) {
		// Java evaluates arguments left to right, so the old list is passed before the field is
		// replaced; a change event fires only when the old and new values differ.
		firePropertyChange("error", this.error, this.error = ImmutableList.copyOf(error));
	}

	private void setInfered(List<Double> infered) {
		firePropertyChange("infered", this.infered, this.infered = ImmutableList.copyOf(infered));
	}

	private void setLearning(FeatureSource learning) {
		firePropertyChange("learning", this.learning, this.learning = learning);
	}

	public void setNormalizationRange(Range<Double> normalizationRange) {
		// Endpoints use Java's double formatting, so Range.closed(0.0, 1.0) becomes c('min' = 0.0,
		// 'max' = 1.0); an unbounded range makes lowerEndpoint or upperEndpoint throw.
		R6VariableUtils.assignR6Variable(rEngine, rVariable, "normalization_range",
				String.format("c('min' = %s, 'max' = %s)", normalizationRange.lowerEndpoint(),
						normalizationRange.upperEndpoint()));
	}

	private void setObserved(List<Double> observed) {
		firePropertyChange("observed", this.observed, this.observed = ImmutableList.copyOf(observed));
	}

	public void setOperator(Operator operator) {
		ROperatorProvider rOperatorProvider = new ROperatorProvider();
		// The operator visits the provider, which builds the matching temporary R operator.
		operator.accept(rOperatorProvider);
		RObject rOperator = rOperatorProvider.getROperator();
		// The temporary R operator is removed after the assignment even if it fails, and the null
		// check covers a provider that built none.
		try {
			R6VariableUtils.assignR6Variable(rEngine, rVariable, "operator", rOperator);
		} finally {
			if (rOperator != null) {
				rOperator.remove();
			}
		}
	}

	private void setR2(Double r2) {
		firePropertyChange("r2", this.r2, this.r2 = r2);
	}

	@SneakyThrows
	public void setVariables(List<Variable> variables) {
		// One fixed copy is both wrapped in the R list and removed afterwards, so every variable
		// that was converted is also removed.
		List<RObject> rVariables = ImmutableList.copyOf(RVariableUtils.getRVariables(variables));
		RList rListVariables = new RList(rVariables);
		try {
			// The individual R variables and the list wrapper are removed whether or not the
			// assignment succeeds.
			R6VariableUtils.assignR6Variable(rEngine, rVariable, "variables", RConvertUtils.rConvert(rListVariables));
		} finally {
			RObjectUtils.removeObjects(rEngine, rVariables);
			if (rListVariables != null) {
				rListVariables.remove();
			}
		}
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
	 * These getters return the values last fetched from R, not live R values.
	 */
	public Double getR2() {
		return r2;
	}

	public List<Double> getObserved() {
		return observed;
	}

	public List<Double> getInfered() {
		return infered;
	}

	public List<Double> getError() {
		return error;
	}

	public FeatureSource getLearning() {
		return learning;
	}
}
