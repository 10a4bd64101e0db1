/*
 * Base for variogram models that turns a Fitting into a single parameter named model, whose value
 * is a formatted expression built from the fitting's sill, method, range and nugget.
 */
package org.welnoren.r.interpolation.method.kriging.variogram;

import com.jgoodies.binding.beans.Model;

import org.welnoren.model.process.variogram.Fitting;
import org.welnoren.r.variogram.fitting.method.RFittingMethod;
import org.util.r.NamedParameter;
import org.util.r.Parameter;

public abstract class AbstractVariogramModel extends Model implements
		Variogram {
	@Override
	public abstract Object clone();

	public static String evaluateFitting(Fitting fitting) {
		// Each value is inserted with %s, so its toString is used; the method part comes from
		// casting the fitting's method to RFittingMethod and calling evaluate, and range is taken
		// from getA1.
		return String.format("vgm(psill = %s, %s, range = %s, nugget = %s)",
				/* psill */fitting.getSill(), ((RFittingMethod) fitting
						.getMethod()).evaluate(), /* range */fitting.getA1(),
				/* nugget */fitting.getNugget());
	}

	public abstract Fitting getFitting();

	@Override
	public Parameter getParameter() {
		return new NamedParameter("model") {

			public String getValue(Object... parameters) {
				return evaluateFitting(getFitting());
			}
		};
	}
}
