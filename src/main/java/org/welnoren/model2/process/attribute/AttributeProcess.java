package org.welnoren.model2.process.attribute;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.process.feature.FeatureProcess;

/**
 * A feature process over one attribute of its source.
 */
public interface AttributeProcess extends FeatureProcess {

	Attribute getAttribute();

	void setAttribute(Attribute attribute);

	/**
	 * The class an attribute must be bound to for this process to work on it.
	 */
	Class<?> getBinding();

	@Override
	AttributeProcess clone();

}
