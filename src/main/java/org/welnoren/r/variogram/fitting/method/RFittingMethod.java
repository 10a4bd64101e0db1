/*
 * Joins the Method and Parameter types, so that one fitting-method object serves both roles.
 */
package org.welnoren.r.variogram.fitting.method;

import org.welnoren.model2.process.variogram.fitting.method.Method;
import org.util.r.Parameter;

public interface RFittingMethod extends Method, Parameter {
}
