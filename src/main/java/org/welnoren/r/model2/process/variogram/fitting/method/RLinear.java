package org.welnoren.r.model2.process.variogram.fitting.method;

import org.welnoren.r.variogram.fitting.method.LinearFittingMethod;

/**
 * The linear method as R names it; also usable wherever the older method is.
 */
public class RLinear extends LinearFittingMethod implements RMethod {

	@Override
	public String getRName() {
		return "Lin";
	}

}
