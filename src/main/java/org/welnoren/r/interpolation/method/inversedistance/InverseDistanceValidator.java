/*
 * Stateless singleton validator that collects every error for an InverseDistanceMethod into one
 * fresh ValidationResult, labelling each check with a localized field name.
 */
package org.welnoren.r.interpolation.method.inversedistance;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import org.welnoren.i18n.WelnorenLocale;
import org.util.jgoodies.validation.ComparableValidationUtils;

public class InverseDistanceValidator implements
        Validator<InverseDistanceMethod> {

    private static final InverseDistanceValidator VALIDATOR = new InverseDistanceValidator();

    @Override
    public ValidationResult validate(InverseDistanceMethod method) {
        ValidationResult result = new ValidationResult();
        // Maximum distance must be strictly greater than zero, so 0 is rejected while the infinite
        // default passes.
        ComparableValidationUtils.checkError(result, WelnorenLocale.getWelnorenString("MaxDistance.text"),
                method.getMaxDistance()).greater(0.0);
        // Power may be zero but not negative; both checks always run, so both errors can be
        // reported together.
        ComparableValidationUtils.checkError(result, WelnorenLocale.getWelnorenString("Power.text"),
                method.getWeightingPower()).greaterEqual(0.0);
        return result;
    }

    public static InverseDistanceValidator getInstance() {
        return VALIDATOR;
    }
}
