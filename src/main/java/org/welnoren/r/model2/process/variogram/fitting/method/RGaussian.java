package org.welnoren.r.model2.process.variogram.fitting.method;

import org.welnoren.r.variogram.fitting.method.GaussianFittingMethod;

/**
 * The gaussian method as R names it; also usable wherever the older method is.
 */
public class RGaussian extends GaussianFittingMethod implements RMethod {

	@Override
	public String getRName() {
		return "Gau";
	}

}
