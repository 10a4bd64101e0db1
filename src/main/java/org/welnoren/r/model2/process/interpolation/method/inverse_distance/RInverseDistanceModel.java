/*
 * Java-side view of an inverse distance object that lives in R. The model stores only the engine
 * and the variable, so each getter evaluates the named field in R and each setter assigns it
 * there, then fires a bound property change. Visitor dispatch picks the most specific visitor
 * type. Cloning and equality are delegated to R-side helpers, and finalization removes the R
 * variable.
 */
package org.welnoren.r.model2.process.interpolation.method.inverse_distance;

import com.jgoodies.binding.beans.Model;

import lombok.SneakyThrows;

import net.sf.jga.fn.Visitor;

import org.welnoren.i18n.WelnorenLocale;
import org.welnoren.model2.process.interpolation.method.MethodVisitor;
import org.welnoren.r.model2.process.interpolation.method.RMethodVisitor;
import org.rosuda.REngine.REngine;
import org.util.r.value.RNumericUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.rc.RCVariableUtils;

public final class RInverseDistanceModel extends Model implements
		RInverseDistance {

	private final REngine rEngine;
	private final RVariable rVariable;

	@Override
	public void accept(Visitor visitor) {
		// The order matters: an R visitor is also a generic visitor, so it must be tested first to
		// reach its typed overload.
		if (visitor instanceof RMethodVisitor) {
			((RMethodVisitor) visitor).visit(this);
		} else if (visitor instanceof MethodVisitor) {
			((MethodVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public RInverseDistance clone() {
		// Goes through the builder's clone, so the copy holds its own temporary variable and
		// removing one model leaves the other's variable in place.
		return RInverseDistanceBuilder.getRInverseDistanceBuilder(rEngine).rVariable(rVariable).clone();
	}

	@Override
	public boolean equals(Object object) {
		// Any other type, including null, gives false; the comparison of two inverse distance
		// objects is done on their R objects.
		return object instanceof RInverseDistance ? equals((RInverseDistance) object)
				: false;
	}

	@SneakyThrows
	private boolean equals(RInverseDistance rInverseDistance) {
		return RCVariableUtils.isEqualRCObjects(rEngine, this, rInverseDistance);
	}

	@Override
	protected void finalize() throws Throwable {
		remove();
	}

	@Override
	public REngine getREngine() {
		return rEngine;
	}

	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

	@SneakyThrows
	public double getMaxDistance() {
		return RCVariableUtils.evalRCVariable(rEngine, rVariable,
				RInverseDistance.FIELD_MAX_DISTANCE).asDouble();
	}

	@Override
	public String getName() {
		return WelnorenLocale.getWelnorenString("InverseDistance.text");
	}

	@SneakyThrows
	public double getWeightingPower() {
		return RCVariableUtils.evalRCVariable(rEngine, rVariable,
				RInverseDistance.FIELD_WEIGHTING_POWER).asDouble();
	}

	@Override
	public synchronized void remove() {
		rVariable.remove();
	}

	public void setMaxDistance(double maxDistance) {
		// The old value is read from R before the assignment and the new value is read back
		// afterwards, so listeners see what R stored rather than the raw argument.
		double oldMaxDistance = getMaxDistance();
		RCVariableUtils.assignRCVariable(rEngine, rVariable,
				RInverseDistance.FIELD_MAX_DISTANCE,
				RNumericUtils.getRDoubleValue(maxDistance));
		firePropertyChange(RInverseDistance.FIELD_MAX_DISTANCE,
				oldMaxDistance, getMaxDistance());
	}

	public void setWeightingPower(double weightingPower) {
		// Same read, assign, read-back sequence as setMaxDistance; here the double is passed to
		// the assignment directly.
		double oldWeightingPower = getWeightingPower();
		RCVariableUtils.assignRCVariable(rEngine, rVariable,
				RInverseDistance.FIELD_WEIGHTING_POWER, weightingPower);
		firePropertyChange(RInverseDistance.FIELD_WEIGHTING_POWER,
				oldWeightingPower, getWeightingPower());
	}

	/**
	 * The variable is used as given and should already hold an InverseDistance object, for example
	 * one produced by the variable builder's build.
	 */
	public RInverseDistanceModel(REngine rEngine, RVariable rVariable) {
		this.rEngine = rEngine;
		this.rVariable = rVariable;
	}

}
