/*
 * Base for fitting methods that render themselves as an R parameter. evaluate routes the
 * subclass's getMethodValue through a FittingMethodParameter, which passes "model" to
 * NamedParameter. Equality and hashing compare fields by reflection, and toString shows getName.
 */
package org.welnoren.r.variogram.fitting.method;

import net.sf.jga.fn.Visitor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public abstract class AbstractFittingMethod implements RFittingMethod {

	/**
	 * Visiting is not supported, so every call throws UnsupportedOperationException.
	 */
	public void accept(Visitor visitor) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal instances hash alike.
		return HashCodeBuilder.reflectionHashCode(this);
	}

	/**
	 * The anonymous parameter ignores its own arguments and returns the subclass's method value,
	 * so all methods share one formatting path.
	 */
	@Override
	public String evaluate(Object... p) {
		return new FittingMethodParameter() {
			@Override
			public String getValue(Object... p) {
				return AbstractFittingMethod.this.getMethodValue();
			}
		}.evaluate(p);
	}

	public abstract String getMethodValue();

	@Override
	public String toString() {
		return getName();
	}
}
