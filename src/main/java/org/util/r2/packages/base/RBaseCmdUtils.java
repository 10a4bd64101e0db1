/*
 * Turns Java values into base R source text, such as c(...) vectors and unique(...) calls, for
 * other code to evaluate in an engine.
 */
package org.util.r2.packages.base;

import com.google.common.collect.Streams;
import com.google.common.primitives.Doubles;

import java.util.stream.Collectors;

import org.util.lang.string.StringUtils;
import org.util.r.value.RBooleanUtils;
import org.util.r.value.RNumericUtils;

/**
 * Builds base R calls as text; evaluates nothing.
 */
public class RBaseCmdUtils {

    private RBaseCmdUtils() {
    }

    /**
     * @return c(...) of the values: strings single-quoted, numbers and booleans as R literals, null as NA
     */
    public static String cCmd(Iterable<?> values) {
        // Each element goes through toRLiteral, and the results are joined inside "c(" and ")":
        // Integers 1 and 2 give "c(1, 2)", and an empty iterable gives "c()".
        return Streams.stream(values).map(RBaseCmdUtils::toRLiteral).collect(Collectors.joining(", ", "c(", ")"));
    }

    public static String cCmd(double[] values) {
        // Doubles.asList boxes each value, so every element takes the Double branch of toRLiteral.
        return cCmd(Doubles.asList(values));
    }

    /**
     * @return unique(expression)
     */
    public static String uniqueCmd(String expression) {
        return String.format("unique(%s)", expression);
    }

    private static String toRLiteral(Object value) {
        // Null is tested first, so the instanceof checks below never see it.
        if (value == null) {
            return "NA";
        } else if (value instanceof CharSequence) {
            return StringUtils.getQuoted(value.toString());
        } else if (value instanceof Boolean b) {
            return RBooleanUtils.getRBoolean(b);
        } else if (value instanceof Double || value instanceof Float) {
            return RNumericUtils.getRDoubleValue(((Number) value).doubleValue());
        }
        // Other types, such as Integer or Long, fall back to String.valueOf, so an Integer 7
        // becomes 7.
        return String.valueOf(value);
    }
}
