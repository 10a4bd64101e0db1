/*
 * Inverse distance method held as an R object; the constants are the R field names that the model
 * reads and assigns.
 */
package org.welnoren.r.model2.process.interpolation.method.inverse_distance;

import org.welnoren.model2.process.interpolation.method.inverse_distance.InverseDistance;
import org.util.r.object.RObject;

public interface RInverseDistance extends RObject, InverseDistance {

	String FIELD_WEIGHTING_POWER = "weightingPower";

	String FIELD_MAX_DISTANCE = "maxDistance";

}
