/*
 * Base for bean models backed by an R reference-class process object whose fields include source
 * and attribute. Reads go through RCVariable views on those fields, and setAttribute writes
 * through RAttributeProcessUtils and then notifies listeners. remove frees both the cached source
 * wrapper and the process variable, and finalize calls it.
 */
package org.welnoren.r.model2.process.attribute;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.r.model2.attribute.RAttribute;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrame;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameBuilder;
import org.rosuda.REngine.REngine;
import org.util.jgoodies.binding.beans.BeanModel;
import org.util.r.variable.RVariable;
import org.util.r.variable.rc.RCVariable;

public abstract class AbstractRAttributeProcessModel extends BeanModel
		implements RAttributeProcess {

	protected final REngine rEngine;

	private SpatialPointsDataFrame source;

	protected final RVariable rVariable;

	private final Class<?> binding;

	public AbstractRAttributeProcessModel(REngine rEngine, RVariable rVariable,
			Class<?> binding) {
		super();
		this.rEngine = rEngine;
		this.rVariable = rVariable;
		this.binding = binding;
	}

	@Override
	public abstract RAttributeProcess clone();

	@Override
	protected void finalize() throws Throwable {
		remove();
	}

	/**
	 * Builds a new wrapper over the attribute field on each call, so two calls give distinct
	 * objects.
	 */
	public Attribute getAttribute() {
		return new RAttribute(rEngine, new RCVariable(rEngine, this,
				FIELD_ATTRIBUTE));
	}

	@Override
	public SpatialPointsDataFrame getSource() {
		// The first call builds the data frame view of the source field and caches it; later calls
		// reuse it.
		if (source != null) {
			return source;
		}
		RCVariable rcVariable = new RCVariable(rEngine, this, FIELD_SOURCE);
		SpatialPointsDataFrameBuilder spdfBuilder = SpatialPointsDataFrameBuilder
				.getSpatialPointsDataFrameBuilder(rEngine).rVariable(
						rcVariable);
		source = spdfBuilder.build();
		return source;
	}

	@Override
	public synchronized void remove() {
		getSource().remove();
		rVariable.remove();
	}

	public void setAttribute(Attribute attribute) {
		RAttributeProcessUtils.setProcessAttribute(rEngine, this, attribute);
		// Since getAttribute never returns null, the null old value makes the event always fire.
		firePropertyChange(FIELD_ATTRIBUTE, null, getAttribute());
	}

	@Override
	public REngine getREngine() {
		return rEngine;
	}

	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

	@Override
	public Class<?> getBinding() {
		return binding;
	}

}
