/*
 * Creates the R-side InverseDistance object. The engine-taking factory fills in default parameters
 * and a new temporary variable, and the fluent setters replace the parameters. build evaluates the
 * R constructor into that variable and returns it. clone copies an existing object into another
 * temporary variable.
 */
package org.welnoren.r.model2.process.interpolation.method.inverse_distance;

import lombok.SneakyThrows;

import org.welnoren.model2.process.interpolation.method.inverse_distance.InverseDistance;
import org.rosuda.REngine.REngine;
import org.util.r.value.RNumericUtils;
import org.util.r.variable.AbstractRVariableBuilder;
import org.util.r.variable.RVariable;
import org.util.r.variable.rc.RCVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public final class RVariableInverseDistanceBuilder extends
		AbstractRVariableBuilder<RVariableInverseDistanceBuilder> {

	private double weightingPower;

	private double maxDistance;

	/**
	 * Name prefix for the temporary variables created by the factory and by clone.
	 */
	private static String PREFIX_INVERSE_DISTANCE = "inverseDistance";

	private RVariableInverseDistanceBuilder() {
		super(RVariableInverseDistanceBuilder.class);
	}

	/**
	 * Private, so callers go through the engine-taking factory, which also supplies the engine and
	 * the variable.
	 */
	private static RVariableInverseDistanceBuilder getRVariableInverseDistanceBuilder() {
		return new RVariableInverseDistanceBuilder()
				.weightingPower(InverseDistance.DEFAULT_WEIGHTING_POWER)
				.maxDistance(InverseDistance.DEFAULT_MAX_DISTANCE);
	}

	public static RVariableInverseDistanceBuilder getRVariableInverseDistanceBuilder(
			REngine rEngine) {
		return getRVariableInverseDistanceBuilder()
				.rEngine(rEngine).rVariable(
						new RTemporaryVariable(rEngine,
								PREFIX_INVERSE_DISTANCE));
	}

	@SneakyThrows
	public RVariable build() {
		// Assigns the result of the constructor call to the variable's name. The weighting power
		// is formatted with Java's default double text, while the max distance passes through the
		// numeric helper first.
		REngineUtils.safeEval(
				rEngine,
				String.format(
						"%s <- InverseDistance$new(weightingPower = %s, maxDistance = %s)",
						rVariable.getName(), weightingPower,
						RNumericUtils.getRDoubleValue(maxDistance)));
		return rVariable;
	}

	public RVariable clone() {
		// Ignores the builder's parameters: it makes a new temporary variable with the same prefix
		// and copies the current variable's R object into it.
		RVariable rCloned = new RTemporaryVariable(rEngine,
				PREFIX_INVERSE_DISTANCE);
		RCVariableUtils.copyRCVariable(rEngine, rCloned, rVariable);
		return rCloned;
	}

	public RVariableInverseDistanceBuilder maxDistance(double maxDistance) {
		this.maxDistance = maxDistance;
		return this;
	}

	public RVariableInverseDistanceBuilder weightingPower(double weightingPower) {
		this.weightingPower = weightingPower;
		return this;
	}

}
