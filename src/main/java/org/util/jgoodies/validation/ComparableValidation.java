/*
 * Fluent bound checks on one labelled value: each check method returns this so calls chain, and
 * every failed check appends one error message to the shared ValidationResult.
 */
package org.util.jgoodies.validation;

import com.jgoodies.validation.ValidationResult;

/**
 * Checks one labelled value against bounds, adding an error to a ValidationResult for each failed check.
 */
public class ComparableValidation<T extends Comparable<? super T>> {

    private final ValidationResult result;

    private final String label;

    private final T value;

    ComparableValidation(ValidationResult result, String label, T value) {
        this.result = result;
        this.label = label;
        this.value = value;
    }

    public ComparableValidation<T> greater(T bound) {
        // A null value always fails, so label Age with bound 0 adds the error "Age must be greater
        // than 0".
        return check(value != null && value.compareTo(bound) > 0, "greater than", bound);
    }

    public ComparableValidation<T> greaterEqual(T bound) {
        return check(value != null && value.compareTo(bound) >= 0, "greater than or equal to", bound);
    }

    private ComparableValidation<T> check(boolean valid, String relation, T bound) {
        if (!valid) {
            result.addError(String.format("%s must be %s %s", label, relation, bound));
        }
        return this;
    }
}
