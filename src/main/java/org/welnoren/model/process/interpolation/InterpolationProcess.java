package org.welnoren.model.process.interpolation;

import org.welnoren.model2.process.interpolation.method.Method;

/**
 * Interpolation settings of the older model.
 */
public interface InterpolationProcess {

	Method getMethod();

}
