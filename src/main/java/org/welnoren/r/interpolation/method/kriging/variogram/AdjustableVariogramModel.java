/*
 * Variogram model that holds a Fitting directly, always validates with the empty result and
 * refuses cloning with UnsupportedOperationException.
 */
package org.welnoren.r.interpolation.method.kriging.variogram;

import com.jgoodies.validation.ValidationResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.welnoren.model.process.variogram.Fitting;

@XStreamAlias(value = "adjustable_variogram")
public class AdjustableVariogramModel extends AbstractVariogramModel {

	/**
	 * Returned as it is by getFitting, which evaluateFitting reads when the model parameter's
	 * value is produced.
	 */
	private Fitting fitting;

	@Override
	public Object clone() {
		throw new UnsupportedOperationException();
	}

	@Override
	public ValidationResult validate() {
		return ValidationResult.EMPTY;
	}

	@Override
	public Fitting getFitting() {
		return fitting;
	}
}
