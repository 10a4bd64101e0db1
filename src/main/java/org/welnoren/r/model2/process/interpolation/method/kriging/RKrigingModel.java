/*
 * Java-side view of a kriging object that lives in R. Scalar getters evaluate fields of that
 * object, and setters assign them, read them back and fire a property change. The fitting field is
 * mirrored as an optional wrapper around a separate R copy. The constructor fills it, and
 * setRFitting replaces it, releasing the old wrapper as an observed bean and observing the new
 * one. Visitor dispatch, cloning, equality and finalization behave as they do for the inverse
 * distance model.
 */
package org.welnoren.r.model2.process.interpolation.method.kriging;

import com.google.common.base.Optional;
import com.jgoodies.common.bean.ObservableBean2;

import lombok.SneakyThrows;

import net.sf.jga.fn.Visitor;

import org.welnoren.i18n.WelnorenLocale;
import org.welnoren.model2.process.interpolation.method.MethodVisitor;
import org.welnoren.model2.process.variogram.fitting.Fitting;
import org.welnoren.r.model2.process.interpolation.method.RMethodVisitor;
import org.welnoren.r.model2.process.variogram.fitting.RFittingBuilder;
import org.rosuda.REngine.REngine;
import org.util.jgoodies.binding.beans.BeanModel;
import org.util.r.RBaseUtils;
import org.util.r.object.RObject;
import org.util.r.value.RNumericUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.rc.RCVariable;
import org.util.r.variable.rc.RCVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public class RKrigingModel extends BeanModel implements RKriging {

	private final REngine rEngine;
	private final RVariable rVariable;
	/**
	 * Wrapper over a copy of the R fitting field, or absent while that field is NULL; only
	 * initializeFitting and setRFitting change it.
	 */
	private Optional<Fitting> fitting;

	public RKrigingModel(REngine rEngine, RVariable rVariable) {
		this.rEngine = rEngine;
		this.rVariable = rVariable;
		// Runs during construction, so the variable must already hold a Kriging object when the
		// model is created.
		initializeFitting();
	}

	@Override
	public void accept(Visitor visitor) {
		// The R visitor is tested first because it is also a generic visitor and would otherwise
		// miss its typed overload.
		if (visitor instanceof RMethodVisitor) {
			((RMethodVisitor) visitor).visit(this);
		} else if (visitor instanceof MethodVisitor) {
			((MethodVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public RKriging clone() {
		return RKrigingBuilder.getRKrigingBuilder(rEngine).rVariable(rVariable).clone();
	}

	@Override
	public boolean equals(Object object) {
		// Any other type, including null, gives false; comparison of two kriging objects is done
		// on their R objects.
		return object instanceof RKriging ? equals((RKriging) object) : false;
	}

	@SneakyThrows
	private boolean equals(RKriging rKriging) {
		return RCVariableUtils.isEqualRCObjects(rEngine, this, rKriging);
	}

	@Override
	protected void finalize() throws Throwable {
		// Removes the shared R variable on collection, so any other model over the same variable
		// loses it as well.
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
		return RCVariableUtils.evalRCVariable(rEngine, rVariable, FIELD_MAX_DISTANCE)
				.asDouble();
	}

	@Override
	public String getName() {
		return WelnorenLocale.getWelnorenString("Kriging.text");
	}

	@SneakyThrows
	public int getnMax() {
		return RCVariableUtils.evalRCVariable(rEngine, rVariable,
				RKriging.FIELD_NMAX).asInteger();
	}

	@SneakyThrows
	public int getnMin() {
		return RCVariableUtils.evalRCVariable(rEngine, rVariable,
				RKriging.FIELD_NMIN).asInteger();
	}

	private Fitting getRFitting() {
		return getRFitting(new RCVariable(rEngine, rVariable,
				RKriging.FIELD_FITTING));
	}

	@SneakyThrows
	private Fitting getRFitting(RVariable rFitting) {
		RVariable rCopyFitting = new RTemporaryVariable(rEngine,
				RKriging.FIELD_FITTING);
		REngineUtils.safeEval(rEngine,
				String.format("%s <- %s", rCopyFitting.getName(),
						rFitting.getName()));
		return RFittingBuilder.getRFittingBuilder(rEngine).rVariable(rCopyFitting).build();
	}

	private void initializeFitting() {
		initializeFitting(new RCVariable(rEngine, rVariable,
				RKriging.FIELD_FITTING));
	}

	private void initializeFitting(RVariable rFitting) {
		// A kriging object fresh from the variable builder has fitting = NULL, so it starts out
		// absent.
		if (RBaseUtils.isNull(rEngine, rFitting)) {
			this.fitting = Optional.<Fitting> absent();
		} else {
			this.fitting = Optional.<Fitting> of(getRFitting(rFitting));
			// The cast requires the fitting builder's result to be an ObservableBean2; the same
			// object is released later in setRFitting.
			observeBean((ObservableBean2) this.fitting.get(),
					RKriging.FIELD_FITTING);
		}
	}

	@Override
	public synchronized void remove() {
		rVariable.remove();
	}

	public void setMaxDistance(double maxDistance) {
		// Reads R before and after the assignment, so the event reports the value R actually
		// stored.
		double oldMaxDistance = getMaxDistance();
		RCVariableUtils.assignRCVariable(rEngine, rVariable, RKriging.FIELD_MAX_DISTANCE,
				RNumericUtils.getRDoubleValue(maxDistance));
		firePropertyChange(RKriging.FIELD_MAX_DISTANCE, oldMaxDistance,
				getMaxDistance());
	}

	public void setnMax(int nMax) {
		int oldNMax = getnMax();
		// Unlike the variable builder, this setter applies no cap of 100.
		RCVariableUtils.assignRCVariable(rEngine, rVariable, RKriging.FIELD_NMAX, nMax);
		firePropertyChange(RKriging.FIELD_NMAX, oldNMax, getnMax());
	}

	public void setnMin(int nMin) {
		int oldNMin = getnMin();
		RCVariableUtils.assignRCVariable(rEngine, rVariable, RKriging.FIELD_NMIN, nMin);
		firePropertyChange(RKriging.FIELD_NMIN, oldNMin, getnMin());
	}

	private void setRFitting(Fitting fitting) {
		if (this.fitting.isPresent()) {
			// The old wrapper is released before the field changes, so it no longer feeds this
			// model once it is replaced.
			releaseBean((ObservableBean2) this.fitting.get());
		}
		// The argument must be an R object. After it is stored in the field, the wrapper is
		// rebuilt from R rather than taken from the argument.
		RCVariableUtils.assignRCVariable(rEngine, rVariable, RKriging.FIELD_FITTING,
				(RObject) fitting);
		// Java evaluates arguments left to right, so the old Optional is captured as the first
		// argument before the assignment inside the call replaces the field.
		firePropertyChange(RKriging.FIELD_FITTING, this.fitting,
				this.fitting = Optional.<Fitting> of(getRFitting()));
		observeBean((ObservableBean2) this.fitting.get(),
				RKriging.FIELD_FITTING);
	}

	public Optional<Fitting> getFitting() {
		return fitting;
	}

	public void setFitting(Optional<Fitting> fitting) {
		// An absent value throws: the fitting can be replaced but never cleared through this
		// setter.
		if (fitting.isPresent()) {
			setRFitting(fitting.get());
		} else {
			throw new UnsupportedOperationException();
		}
	}

}
