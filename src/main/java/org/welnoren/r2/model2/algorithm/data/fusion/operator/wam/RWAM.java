/*
 * Wraps a weighted average aggregate that lives in R and is built from a list of weights. The
 * constructor gets the shared rEngine bean and reserves a temporary R variable named after wam. It
 * then evaluates an R assignment that stores the result of NewAggregWam(weights = ...) under the
 * name RConvertUtils gives for this object. getWeights reads the weights slot back from that R
 * object, and remove releases the temporary variable.
 */
package org.welnoren.r2.model2.algorithm.data.fusion.operator.wam;

import com.google.common.primitives.Doubles;

import java.util.List;

import lombok.SneakyThrows;

import org.welnoren.model2.algorithm.data.fusion.operator.wam.WAM;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.base.RVectorUtils;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;

/**
 * The Weighted Average Aggregate (WAM) R class.
 */
public class RWAM implements RObject {

	/**
	 * The r engine
	 */
	private final REngine rEngine;

	/**
	 * The r variable
	 */
	private final RVariable rVariable;

	/**
	 * Create a fully initialized instance of this class
	 * @param weights
	 *            the weights
	 */
	@SneakyThrows
	public RWAM(List<Double> weights) {
		super();
		rEngine = BeanProvider.getBean("rEngine", REngine.class);
		rVariable = new RTemporaryVariable(rEngine, "wam");
		String rAggregate = RConvertUtils.rConvert(RWAM.this);
		String rWeights = RVectorUtils.getRVector(weights);
		String rExpression = String.format("%s <- NewAggregWam(weights = %s)", rAggregate, rWeights);
		REngineUtils.safeEval(rEngine, rExpression);
	}

	/**
	 * Constructor with a WAM
	 * 
	 * @param wam
	 *            a WAM
	 */
	public RWAM(WAM wam) {
		// Only the weights are taken from the WAM model, so this builds the same R aggregate as
		// passing its weight list directly.
		this(wam.getWeights());
	}

	@SneakyThrows
	public List<Double> getWeights() {
		String weightsSlot = "weights";
		// Reads the slot from the R object on every call instead of keeping the constructor's
		// list, so it returns the weights as NewAggregWam stored them.
		return Doubles.asList(RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, weightsSlot).asDoubles());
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
}
