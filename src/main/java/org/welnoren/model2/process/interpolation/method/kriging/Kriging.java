/*
 * Marks kriging as an interpolation method and gives its default maximum distance.
 */
package org.welnoren.model2.process.interpolation.method.kriging;

import org.welnoren.model2.process.interpolation.method.Method;

public interface Kriging extends Method {

	/**
	 * Every point is used.
	 */
	double DEFAULT_MAX_DISTANCE = Double.POSITIVE_INFINITY;

}
