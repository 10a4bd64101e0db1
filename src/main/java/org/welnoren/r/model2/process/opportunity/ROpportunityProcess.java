/*
 * Names the fields of the R reference-class object behind an opportunity process. The R model
 * reads and writes those fields by these names and also uses them as the property names of its
 * change events.
 */
package org.welnoren.r.model2.process.opportunity;

import org.welnoren.model2.process.opportunity.OpportunityProcess;
import org.welnoren.r.model2.process.attribute.RAttributeProcess;

public interface ROpportunityProcess extends RAttributeProcess,
		OpportunityProcess {

	static final String FIELD_INTERPOLATION = "interpolation";
	static final String FIELD_INTERPOLATION_RESULT = "interpolationResult";
	static final String FIELD_MACHINE = "machine";
	static final String FIELD_ROTATION = "rotation";
	static final String FIELD_ROTATE_SOURCE = "rotateSource";
	static final String FIELD_ROTATE_CONTOUR = "rotateContour";
	static final String FIELD_THRESHOLD = "threshold";
	static final String FIELD_PERCENTAGE = "percentage";
	static final String FIELD_RESULT = "result";
	static final String FIELD_CONTOUR = "contour";

	@Override
	ROpportunityProcess clone();
}
