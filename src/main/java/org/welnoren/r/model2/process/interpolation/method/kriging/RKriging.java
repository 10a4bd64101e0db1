/*
 * Kriging method held as an R object; the constants are the R field names the model reads and
 * assigns, including the nested fitting.
 */
package org.welnoren.r.model2.process.interpolation.method.kriging;

import org.welnoren.model2.process.interpolation.method.kriging.Kriging;
import org.util.r.object.RObject;

public interface RKriging extends RObject, Kriging {

	String FIELD_NMIN = "nMin";

	String FIELD_NMAX = "nMax";

	String FIELD_MAX_DISTANCE = "maxDistance";

	String FIELD_FITTING = "fitting";

}
