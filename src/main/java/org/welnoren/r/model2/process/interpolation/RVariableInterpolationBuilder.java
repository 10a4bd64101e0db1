/*
 * Creates an R Interpolation object from a grid value and an R method variable, writes it into a
 * temporary variable named from the interpolation prefix, and returns that variable. Grid and
 * method are set fluently before build.
 */
package org.welnoren.r.model2.process.interpolation;

import lombok.SneakyThrows;

import org.rosuda.REngine.REngine;
import org.util.r.variable.AbstractRVariableBuilder;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

/**
 * Interpolation Variable Builder.
 */
public final class RVariableInterpolationBuilder extends
		AbstractRVariableBuilder<RVariableInterpolationBuilder> {

	private double grid;

	private RVariable rMethod;

	private static String PREFIX_INTERPOLATION = "interpolation";

	private RVariableInterpolationBuilder() {
		super(RVariableInterpolationBuilder.class);
	}

	private static RVariableInterpolationBuilder getRVariableInterpolationBuilder() {
		return new RVariableInterpolationBuilder();
	}

	public static RVariableInterpolationBuilder getRVariableInterpolationBuilder(
			REngine rEngine) {
		return getRVariableInterpolationBuilder().rEngine(rEngine).rVariable(
				new RTemporaryVariable(rEngine, PREFIX_INTERPOLATION));
	}

	@SneakyThrows
	public RVariable build() {
		// The grid is formatted by Double.toString, so 0.5 gives grid = 0.5 and an unset grid
		// gives 0.0; rMethod must be set first, because its name is read here.
		REngineUtils.safeEval(
				rEngine,
				String.format(
						"%s <- new('Interpolation', grid = %s, method = %s)",
						rVariable.getName(), grid, rMethod.getName()));
		return rVariable;
	}

	public RVariableInterpolationBuilder grid(double grid) {
		this.grid = grid;
		return this;
	}

	public RVariableInterpolationBuilder rMethod(RVariable rMethod) {
		this.rMethod = rMethod;
		return this;
	}

}
