package org.welnoren.r.model2.process.attribute;

import org.welnoren.model2.process.attribute.AttributeProcess;
import org.welnoren.r.model2.process.feature.RFeatureProcess;

public interface RAttributeProcess extends RFeatureProcess, AttributeProcess {

	/**
	 * Name of the R field that holds the attribute; also the name of the fired property.
	 */
	static final String FIELD_ATTRIBUTE = "attribute";

}
