package org.welnoren.r.model2.process.variogram.fitting.method;

import org.welnoren.model2.process.variogram.fitting.method.Method;

/**
 * A fitting method known to R by a gstat model code.
 */
public interface RMethod extends Method {

	/**
	 * The gstat model code, e.g. "Exp".
	 */
	String getRName();

}
