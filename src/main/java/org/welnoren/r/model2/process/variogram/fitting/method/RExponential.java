package org.welnoren.r.model2.process.variogram.fitting.method;

import org.welnoren.r.variogram.fitting.method.ExponentialFittingMethod;

/**
 * The exponential method as R names it; also usable wherever the older method is.
 */
public class RExponential extends ExponentialFittingMethod implements RMethod {

	@Override
	public String getRName() {
		return "Exp";
	}

}
