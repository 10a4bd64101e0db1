/*
 * Creates a new R Fitting object from Java values. The public factory ties the builder to an
 * engine and a fresh temporary variable with prefix "fitting". The fluent setters store the method
 * code, nugget, sill and a1. build() evaluates one R assignment that constructs the object into
 * that variable, then returns the variable. Numbers left unset stay 0.0, and an unset method stays
 * null.
 */
package org.welnoren.r.model2.process.variogram.fitting;

import lombok.SneakyThrows;

import org.welnoren.r.model2.process.variogram.fitting.method.RMethod;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.variable.AbstractRVariableBuilder;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public class RVariableFittingBuilder extends AbstractRVariableBuilder<RVariableFittingBuilder> {

	private String method;
	private double nugget;
	private double sill;
	private double a1;

	public RVariableFittingBuilder() {
		super(RVariableFittingBuilder.class);
	}

	private static RVariableFittingBuilder getRVariableFittingBuilder() {
		return new RVariableFittingBuilder();
	}

	/**
	 * Prefix for the temporary variable that each public factory call creates.
	 */
	private static String PREFIX_FITTING = "fitting";

	public static RVariableFittingBuilder getRVariableFittingBuilder(REngine rEngine) {
		return getRVariableFittingBuilder().rEngine(rEngine)
				.rVariable(new RTemporaryVariable(rEngine, PREFIX_FITTING));
	}

	@Override
	@SneakyThrows
	public RVariable build() {
		// Example: method "Sph", nugget 0.1, sill 2 and a1 300 produce the R code <name> <-
		// new('Fitting', model = "Sph", nugget = 0.1, sill = 2.0, a1 = 300.0). The %s format
		// writes doubles with Double.toString, so 2 becomes "2.0".
		REngineUtils.safeEval(rEngine, String.format("%s <- new('Fitting', model = %s, nugget = %s, sill = %s, a1 = %s)",
				rVariable.getName(), StringUtils.getDoubleQuoted(method), nugget, sill, a1));
		return rVariable;
	}

	public RVariableFittingBuilder rMethod(RMethod rMethod) {
		// Stores the method's R short code, the same string that RFittingModel.getMethod matches
		// against.
		return method(rMethod.getRName());
	}
	
	public RVariableFittingBuilder method(String method) {
		this.method = method;
		return this;
	}

	public RVariableFittingBuilder nugget(double nugget) {
		this.nugget = nugget;
		return this;
	}

	public RVariableFittingBuilder sill(double sill) {
		this.sill = sill;
		return this;
	}

	public RVariableFittingBuilder a1(double a1) {
		this.a1 = a1;
		return this;
	}

}
