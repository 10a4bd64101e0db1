/*
 * R-backed interpolation whose constants name the R object's grid and method fields, read and
 * written by RInterpolationModel.
 */
package org.welnoren.r.model2.process.interpolation;

import org.welnoren.model2.process.interpolation.Interpolation;
import org.util.r.object.RObject;

public interface RInterpolation extends RObject, Interpolation {

	static final String FIELD_GRID = "grid";

	static final String FIELD_METHOD = "method";

}
