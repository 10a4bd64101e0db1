package org.welnoren.model2.process.variogram.fitting;

import org.welnoren.model2.process.variogram.fitting.method.Method;
import org.util.object.Named;

/**
 * A fitted variogram model: method, nugget, partial sill and range (a1).
 */
public interface Fitting extends Named {

	Method getMethod();

	void setMethod(Method method);

	double getNugget();

	void setNugget(double nugget);

	double getSill();

	void setSill(double sill);

	double getA1();

	void setA1(double a1);

}
