package org.welnoren.r.model2.process.variogram.fitting.method;

import org.welnoren.r.variogram.fitting.method.SphericalFittingMethod;

/**
 * The spherical method as R names it; also usable wherever the older method is.
 */
public class RSpherical extends SphericalFittingMethod implements RMethod {

	@Override
	public String getRName() {
		return "Sph";
	}

}
