/*
 * Base for R parameters that are always named "model", which the constructor passes to
 * NamedParameter.
 */
package org.welnoren.r.variogram.fitting.method;

import org.util.r.NamedParameter;

public abstract class FittingMethodParameter extends NamedParameter {

	public FittingMethodParameter() {
		super("model");
	}

}
