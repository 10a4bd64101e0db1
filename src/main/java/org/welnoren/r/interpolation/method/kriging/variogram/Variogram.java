/*
 * Contract for a cloneable, self-validating variogram that supplies one parameter describing
 * itself.
 */
package org.welnoren.r.interpolation.method.kriging.variogram;

import com.jgoodies.validation.Validatable;

import org.util.r.Parameter;

public interface Variogram extends Cloneable, Validatable {

	public Parameter getParameter();

	public Object clone();
}
