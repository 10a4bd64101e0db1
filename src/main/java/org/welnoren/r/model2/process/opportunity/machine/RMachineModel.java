/*
 * Presents a machine held as an R object through the Machine interface. Each getter asks the R
 * engine for a slot of the wrapped variable on every call, so no value is cached in Java. Each
 * setter reads the old value, assigns the slot, reads the value back and fires a property change.
 * The footprint instead comes from calling the R function footprintMachine on the variable.
 */
package org.welnoren.r.model2.process.opportunity.machine;

import lombok.SneakyThrows;

import org.welnoren.model2.process.opportunity.machine.footprint.DefaultFootprint;
import org.welnoren.model2.process.opportunity.machine.footprint.Footprint;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObjectModel;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariableUtils;
import org.util.r2.rengine.REngineUtils;

public class RMachineModel extends RObjectModel implements RMachine {

	public RMachineModel(REngine rEngine, RVariable rVariable) {
		super(rEngine, rVariable);
	}

	@Override
	@SneakyThrows
	public Footprint getFootprint() {
		// The variable's name is spliced into the R call. The result must be numeric with at least
		// two elements, or the helper below fails on index 1. Checked exceptions escape unchecked
		// through @SneakyThrows.
		return getFootprint(REngineUtils.safeEval(rEngine, String.format("footprintMachine(%s)", rVariable.getName())).asDoubles());
	}

	private Footprint getFootprint(double[] footprint) {
		// Only the first two elements are used. For example, c(2.5, 4) gives DefaultFootprint(2.5,
		// 4), and any further elements are ignored.
		return new DefaultFootprint(footprint[0], footprint[1]);
	}

	@Override
	@SneakyThrows
	public double getInaccuracy() {
		// Slot names come from RMachine. A failure in the slot read or the double conversion
		// propagates unchecked through @SneakyThrows.
		return RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_INACCURACY).asDouble();
	}

	@Override
	@SneakyThrows
	public double getSpeed() {
		return RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_SPEED).asDouble();
	}

	@Override
	@SneakyThrows
	public double getTimeRate() {
		return RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_TIME_RATE).asDouble();
	}

	@Override
	@SneakyThrows
	public double getWidth() {
		return RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_WIDTH).asDouble();
	}

	@Override
	public void setInaccuracy(double inaccuracy) {
		// The old value must be read before the assignment, because the event needs it. The new
		// value is then read back from R rather than taken from the argument, so listeners see
		// what the R object actually holds.
		double oldInaccuracy = getInaccuracy();
		RSlotVariableUtils.assignRSlotVariable(rEngine, rVariable, SLOT_INACCURACY, inaccuracy);
		firePropertyChange(SLOT_INACCURACY, oldInaccuracy, getInaccuracy());
	}

	@Override
	public void setSpeed(double speed) {
		double oldSpeed = getSpeed();
		RSlotVariableUtils.assignRSlotVariable(rEngine, rVariable, SLOT_SPEED, speed);
		firePropertyChange(SLOT_SPEED, oldSpeed, getSpeed());
	}

	@Override
	public void setTimeRate(double timeRate) {
		double oldTimeRate = getTimeRate();
		RSlotVariableUtils.assignRSlotVariable(rEngine, rVariable, SLOT_TIME_RATE, timeRate);
		firePropertyChange(SLOT_TIME_RATE, oldTimeRate, getTimeRate());
	}

	@Override
	public void setWidth(double width) {
		double oldWidth = getWidth();
		RSlotVariableUtils.assignRSlotVariable(rEngine, rVariable, SLOT_WIDTH, width);
		firePropertyChange(SLOT_WIDTH, oldWidth, getWidth());
	}

}
