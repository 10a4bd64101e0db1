/*
 * Wraps an R Fitting object as a variogram Fitting. The nugget, sill and a1 getters read their
 * slots on every call. getMethod turns the short code in the model slot into a new RMethod
 * instance. Each setter assigns its slot and fires a property change with the values read just
 * before and just after.
 */
package org.welnoren.r.model2.process.variogram.fitting;

import lombok.SneakyThrows;

import org.welnoren.model2.process.variogram.fitting.method.Method;
import org.welnoren.r.model2.process.variogram.fitting.method.RExponential;
import org.welnoren.r.model2.process.variogram.fitting.method.RGaussian;
import org.welnoren.r.model2.process.variogram.fitting.method.RLinear;
import org.welnoren.r.model2.process.variogram.fitting.method.RMethod;
import org.welnoren.r.model2.process.variogram.fitting.method.RSpherical;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObjectModel;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariableUtils;

public class RFittingModel extends RObjectModel implements RFitting {

	public RFittingModel(REngine rEngine, RVariable rVariable) {
		super(rEngine, rVariable);
	}

	@Override
	@SneakyThrows
	public double getA1() {
		return RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_A1).asDouble();
	}

	@Override
	@SneakyThrows
	public Method getMethod() {
		// Matching is exact and case-sensitive against the four codes "Exp", "Gau", "Lin" and
		// "Sph", and each call returns a fresh instance.
		String rMethod = RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_METHOD).asString();
		if (rMethod.equals("Exp")) {
			return new RExponential();
		} else if (rMethod.equals("Gau")) {
			return new RGaussian();
		} else if (rMethod.equals("Lin")) {
			return new RLinear();
		} else if (rMethod.equals("Sph")) {
			return new RSpherical();
		} else {
			// Any other code ends here. Because setMethod reads the current method first, a slot
			// holding such a code also makes setMethod throw before anything is written.
			throw new UnsupportedOperationException();
		}
	}

	@Override
	@SneakyThrows
	public double getNugget() {
		return RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_NUGGET).asDouble();
	}

	@Override
	@SneakyThrows
	public double getSill() {
		return RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_SILL).asDouble();
	}

	@Override
	public void setA1(double a1) {
		double oldA1 = getA1();
		RSlotVariableUtils.assignRSlotVariable(rEngine, rVariable, SLOT_A1, a1);
		firePropertyChange(SLOT_A1, oldA1, getA1());
	}

	@Override
	public void setMethod(Method method) {
		Method oldMethod = getMethod();
		// The argument must be an RMethod, or a ClassCastException is thrown before the slot
		// changes. The read-back on the next line goes through getMethod, so a name outside the
		// four codes throws after the slot has already been written.
		RSlotVariableUtils.assignRSlotVariable(rEngine, rVariable, SLOT_METHOD, ((RMethod) method).getRName());
		// The event uses the Java property name "method", not the R slot name "model".
		firePropertyChange("method", oldMethod, getMethod());
	}

	@Override
	public void setNugget(double nugget) {
		double oldNugget = getNugget();
		RSlotVariableUtils.assignRSlotVariable(rEngine, rVariable, SLOT_NUGGET, nugget);
		firePropertyChange(SLOT_NUGGET, oldNugget, getNugget());
	}

	@Override
	public void setSill(double sill) {
		double oldSill = getSill();
		RSlotVariableUtils.assignRSlotVariable(rEngine, rVariable, SLOT_SILL, sill);
		firePropertyChange(SLOT_SILL, oldSill, getSill());
	}

}
