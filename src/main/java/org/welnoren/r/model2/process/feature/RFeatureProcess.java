/*
 * R-backed feature process; FIELD_SOURCE names the R field that holds the input points.
 */
package org.welnoren.r.model2.process.feature;

import org.welnoren.model2.process.feature.FeatureProcess;
import org.util.r.object.RObject;

public interface RFeatureProcess extends RObject, FeatureProcess {

	static final String FIELD_SOURCE = "source";

}
