/*
 * Creates the R-side Kriging object. The factory sets nMin 1, nMax 100, the default max distance
 * and a new temporary variable. build evaluates the constructor into that variable with fitting =
 * NULL, and clone copies an existing object into another temporary variable.
 */
package org.welnoren.r.model2.process.interpolation.method.kriging;

import lombok.SneakyThrows;

import org.welnoren.model2.process.interpolation.method.kriging.Kriging;
import org.rosuda.REngine.REngine;
import org.util.r.value.RNumericUtils;
import org.util.r.variable.AbstractRVariableBuilder;
import org.util.r.variable.RVariable;
import org.util.r.variable.rc.RCVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public class RVariableKrigingBuilder extends
		AbstractRVariableBuilder<RVariableKrigingBuilder> {

	private double maxDistance;

	private int nMax;

	private int nMin;

	private static String PREFIX_KRIGING = "kriging";

	protected RVariableKrigingBuilder() {
		super(RVariableKrigingBuilder.class);
	}

	public static RVariableKrigingBuilder getRVariableKrigingBuilder() {
		// Defaults are applied through the setters, so nMax already goes through its cap of 100.
		return new RVariableKrigingBuilder().nMin(1).nMax(100)
				.maxDistance(Kriging.DEFAULT_MAX_DISTANCE);
	}

	public static RVariableKrigingBuilder getRVariableKrigingBuilder(
			REngine rEngine) {
		return getRVariableKrigingBuilder().rEngine(
				rEngine).rVariable(
				new RTemporaryVariable(rEngine, PREFIX_KRIGING));
	}

	@SneakyThrows
	public RVariable build() {
		// The fitting always starts as NULL, which makes a model built over this variable start
		// with an absent fitting.
		REngineUtils.safeEval(
				rEngine,
				String.format(
						"%s <- Kriging$new(nMin = %s, nMax = %s, maxDistance = %s, fitting = NULL)",
						rVariable.getName(), nMin, nMax,
						RNumericUtils.getRDoubleValue(maxDistance)));
		return rVariable;
	}

	public RVariable clone() {
		// Ignores the builder's parameters and copies the current variable's R object into a new
		// temporary variable.
		RVariable rCloned = new RTemporaryVariable(rEngine, PREFIX_KRIGING);
		RCVariableUtils.copyRCVariable(rEngine, rCloned, rVariable);
		return rCloned;
	}

	/**
	 * Only lowers nMax: with nMax 100, maxNMax 30 gives 30, while maxNMax 200 leaves it at 100.
	 */
	public RVariableKrigingBuilder maxNMax(int maxNMax) {
		return nMax(Math.min(nMax, maxNMax));
	}

	public RVariableKrigingBuilder nMax(int nMax) {
		// Caps at 100, so nMax(150) stores 100; values below 100, including zero or negative ones,
		// are kept unchanged.
		this.nMax = Math.min(100, nMax);
		return this;
	}

	public RVariableKrigingBuilder maxDistance(double maxDistance) {
		this.maxDistance = maxDistance;
		return this;
	}

	public RVariableKrigingBuilder nMin(int nMin) {
		this.nMin = nMin;
		return this;
	}

}
