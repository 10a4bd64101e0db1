package org.util.jgoodies.validation;

import com.jgoodies.validation.ValidationResult;

public class ComparableValidationUtils {

    private ComparableValidationUtils() {
    }

    /**
     * @return a checker whose failed checks add errors about label to result
     */
    public static <T extends Comparable<? super T>> ComparableValidation<T> checkError(ValidationResult result,
            String label, T value) {
        return new ComparableValidation<>(result, label, value);
    }
}
