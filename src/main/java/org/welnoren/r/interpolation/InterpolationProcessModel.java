/*
 * Abstract process model that holds the interpolation settings (cell size, envelope, method) and
 * the last result. It listens to the current method bean and turns any change of the method's
 * properties into a multiple-properties notification on this model. The listener is not serialised
 * and is attached again in readResolve. setMethod detaches the listener from the old method before
 * swapping and attaches it to the new one afterwards.
 */
package org.welnoren.r.interpolation;

import com.jgoodies.binding.beans.BeanUtils;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.welnoren.model.process.AbstractFeaturableProcessModel;
import org.welnoren.model.process.FeaturableProcess;
import org.welnoren.model.process.interpolation.InterpolationProcess;
import org.welnoren.model.process.interpolation.envelope.InterpolationEnvelope;
import org.welnoren.model2.process.interpolation.method.Method;
import org.welnoren.model2.process.interpolation.result.InterpolationResult;
import org.welnoren.r.interpolation.method.inversedistance.InverseDistanceMethod;

public abstract class InterpolationProcessModel extends
		AbstractFeaturableProcessModel implements InterpolationProcess {

	private double grid;

	private InterpolationEnvelope envelope;

	/**
	 * Left out by XStream, so the field is null after reading. getMethodChangeListener then
	 * creates it lazily.
	 */
	@XStreamOmitField
	private MethodChangeListener methodChangeListener;

	private class MethodChangeListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			fireMultiplePropertiesChanged();
		}

	}

	private Method method;
	private InterpolationResult result;

	protected InterpolationProcessModel(FeaturableProcess featurableProcess) {
		super(featurableProcess);
		// A new model starts with inverse distance as its method and is listening to it at once.
		method = new InverseDistanceMethod();
		addMethodChangeListener();
	}

	private void addMethodChangeListener() {
		BeanUtils.addPropertyChangeListener(getMethod(),
				getMethodChangeListener());
	}

	public InterpolationEnvelope getEnvelope() {
		return envelope;
	}

	public double getGrid() {
		return grid;
	}

	@Override
	public Method getMethod() {
		return method;
	}

	/**
	 * Returns one lazily created instance, so add and remove always pass the same listener object,
	 * which removal needs in order to match the registered one.
	 */
	private PropertyChangeListener getMethodChangeListener() {
		MethodChangeListener methodChangeListener;
		if (this.methodChangeListener != null) {
			methodChangeListener = this.methodChangeListener;
		} else {
			this.methodChangeListener = methodChangeListener = new MethodChangeListener();
		}
		return methodChangeListener;
	}

	public InterpolationResult getResult() {
		return result;
	}

	/**
	 * XStream calls this after deserialising. Without it, the restored method would not be
	 * listened to, because the listener field was omitted.
	 */
	protected Object readResolve() {
		addMethodChangeListener();
		return this;
	}

	private void removeMethodChangeListener() {
		BeanUtils.removePropertyChangeListener(getMethod(),
				getMethodChangeListener());
	}

	public void setEnvelope(InterpolationEnvelope interpolationEnvelope) {
		InterpolationEnvelope oldValue = this.envelope;
		this.envelope = interpolationEnvelope;
		firePropertyChange("envelope", oldValue, interpolationEnvelope);
	}

	public void setGrid(double grid) {
		double oldValue = this.grid;
		this.grid = grid;
		firePropertyChange("grid", oldValue, grid);
	}

	public void setMethod(Method method) {
		// The order matters: removal uses getMethod(), so it must run while the old method is
		// still set, and attaching afterwards makes the new method observed.
		removeMethodChangeListener();
		Method oldValue = this.method;
		this.method = method;
		firePropertyChange("method", oldValue, method);
		addMethodChangeListener();
	}

	/**
	 * Unlike the other setters, this one fires no property change.
	 */
	public void setResult(InterpolationResult result) {
		this.result = result;
	}

}
