/*
 * Checks a fitting's sill, range and nugget, reporting each failure under the localized name of
 * the field.
 */
package org.welnoren.r.variogram.fitting;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import org.welnoren.i18n.WelnorenLocale;
import org.welnoren.model.process.variogram.Fitting;
import org.util.jgoodies.validation.ComparableValidationUtils;

/**
 * A fitting needs a positive sill and range, and a nugget of at least 0.
 */
public class FittingValidator implements Validator<Fitting> {

	/**
	 * One shared instance, returned by getInstance; validate keeps no state between calls.
	 */
	private static final FittingValidator VALIDATOR = new FittingValidator();

	@Override
	public ValidationResult validate(Fitting fitting) {
		ValidationResult result = new ValidationResult();
		// All three checks always run, so one result can hold up to three errors. Sill and range
		// use strict greater, so 0.0 fails; the nugget uses greaterEqual, so 0.0 passes.
		ComparableValidationUtils.checkError(result, WelnorenLocale.getWelnorenString("Sill.text"),
				fitting.getSill()).greater(0.0);
		ComparableValidationUtils.checkError(result, WelnorenLocale.getWelnorenString("Range.text"),
				fitting.getA1()).greater(0.0);
		ComparableValidationUtils.checkError(result, WelnorenLocale.getWelnorenString("Nugget.text"),
				fitting.getNugget()).greaterEqual(0.0);
		return result;
	}

	public static FittingValidator getInstance() {
		return VALIDATOR;
	}
}
