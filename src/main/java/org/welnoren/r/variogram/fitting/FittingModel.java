/*
 * Holds an immutable variogram fitting: a method, nugget, partial sill and range fixed at
 * construction. XStream writes it under the alias variogram_fitting.
 */
package org.welnoren.r.variogram.fitting;

import com.jgoodies.binding.beans.Model;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.welnoren.model.process.variogram.Fitting;
import org.welnoren.model2.process.variogram.fitting.method.Method;

/**
 * A fitted variogram as saved in variogram files.
 */
@XStreamAlias("variogram_fitting")
public class FittingModel extends Model implements Fitting {

	/**
	 * All four fields are final, so clone builds a new instance from the same values instead of
	 * copying state.
	 */
	private final Method method;
	private final double nugget;
	private final double sill;
	private final double a1;

	public FittingModel(Method method, double nugget, double sill, double a1) {
		this.method = method;
		this.nugget = nugget;
		this.sill = sill;
		this.a1 = a1;
	}

	/**
	 * The methods hold no state, so the copy shares its method.
	 */
	@Override
	public FittingModel clone() {
		return new FittingModel(method, nugget, sill, a1);
	}

	@Override
	public Method getMethod() {
		return method;
	}

	@Override
	public double getNugget() {
		return nugget;
	}

	@Override
	public double getSill() {
		return sill;
	}

	@Override
	public double getA1() {
		return a1;
	}

}
