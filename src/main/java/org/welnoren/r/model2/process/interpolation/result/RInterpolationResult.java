/*
 * Joins the R-backed object contract with the interpolation result contract and adds no members.
 */
package org.welnoren.r.model2.process.interpolation.result;

import org.welnoren.model2.process.interpolation.result.InterpolationResult;
import org.util.r.object.RObject;

public interface RInterpolationResult extends RObject, InterpolationResult {

}
