package org.util.r.value;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;

public class RNumericUtils {

    private RNumericUtils() {
    }

    /**
     * @return value as an R numeric literal: Inf, -Inf, NaN or the decimal text
     */
    public static String getRDoubleValue(double value) {
        if (Double.isNaN(value)) {
            return "NaN";
        } else if (Double.isInfinite(value)) {
            return value > 0 ? "Inf" : "-Inf";
        }
        return Double.toString(value);
    }

    /**
     * @return the first number, or null when the value is NULL, empty, NA or not numeric
     */
    @SneakyThrows
    public static Double getDoubleOrNull(REXP rexp) {
        if (rexp == null || !rexp.isNumeric() || rexp.length() == 0 || rexp.isNA()[0]) {
            return null;
        }
        return rexp.asDouble();
    }
}
