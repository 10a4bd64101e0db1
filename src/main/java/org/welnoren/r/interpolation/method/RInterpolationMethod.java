/*
 * Contract for interpolation methods that give a display name and named parameters and can
 * validate themselves.
 */
package org.welnoren.r.interpolation.method;

import com.jgoodies.validation.Validatable;

import org.welnoren.model2.process.interpolation.method.Method;
import org.util.r.Parameter;

public interface RInterpolationMethod extends Method, Validatable {

	public String getName();

	public Parameter[] getParameters();
}
