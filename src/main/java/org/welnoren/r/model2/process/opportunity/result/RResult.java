/*
 * Names the slots of an R opportunity result object and a prefix constant, and combines the R
 * object contract with the Result interface.
 */
package org.welnoren.r.model2.process.opportunity.result;

import org.welnoren.model2.process.opportunity.result.Result;
import org.util.r.object.RObject;

public interface RResult extends RObject, Result {

	public static final String PREFIX_OPPORTUNITY_RESULT = "opportunityResult";
	public static final String SLOT_THRESHOLD = "threshold";
	public static final String SLOT_INDEX = "index";
	public static final String SLOT_ERROR = "error";
	public static final String SLOT_SITEA = "siteA";
	public static final String SLOT_SITEB = "siteB";
	public static final String SLOT_MAP = "map";
}
