/*
 * Evaluates the variable's name as R code and wraps its first number in a Guava Optional, which is
 * absent whenever getDoubleOrNull yields null (NULL, empty, NA or non-numeric).
 */
package org.util.r.guava.base;

import com.google.common.base.Optional;

import lombok.SneakyThrows;

import org.rosuda.REngine.REngine;
import org.util.r.value.RNumericUtils;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;

public class ROptionalNumericUtils {

    private ROptionalNumericUtils() {
    }

    /**
     * @return the variable's number, absent when it is NULL or NA
     */
    @SneakyThrows
    public static Optional<Double> evalOptionalNumericRVariable(REngine rEngine, RVariable rVariable) {
        return Optional.fromNullable(RNumericUtils.getDoubleOrNull(REngineUtils.safeEval(rEngine, rVariable.getName())));
    }
}
