package org.welnoren.model.process.variogram;

import org.welnoren.model2.process.variogram.fitting.method.Method;

/**
 * A fitted variogram of the older model, saved to and read from files.
 */
public interface Fitting extends Cloneable {

	Method getMethod();

	double getNugget();

	/**
	 * The partial sill.
	 */
	double getSill();

	/**
	 * The range.
	 */
	double getA1();

	Fitting clone();

}
