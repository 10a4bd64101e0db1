/*
 * Marks inverse distance as an interpolation method and gives its defaults: weighting power 2 and
 * maximum distance.
 */
package org.welnoren.model2.process.interpolation.method.inverse_distance;

import org.welnoren.model2.process.interpolation.method.Method;

public interface InverseDistance extends Method {

	double DEFAULT_WEIGHTING_POWER = 2.0;

	/**
	 * Every point is used.
	 */
	double DEFAULT_MAX_DISTANCE = Double.POSITIVE_INFINITY;

}
