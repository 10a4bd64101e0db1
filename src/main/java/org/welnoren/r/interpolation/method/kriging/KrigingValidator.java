/*
 * Singleton validator whose result for a kriging method is exactly the validation result of its
 * variogram model; neighbour counts and distance are not checked.
 */
package org.welnoren.r.interpolation.method.kriging;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

public class KrigingValidator implements Validator<KrigingMethod> {

	private static final KrigingValidator VALIDATOR = new KrigingValidator();

	@Override
	public ValidationResult validate(KrigingMethod krigingMethod) {
		return krigingMethod.getModel().validate();
	}

	public static KrigingValidator getInstance() {
		return VALIDATOR;
	}
}
