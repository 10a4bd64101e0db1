package org.util.r;

import java.util.Arrays;
import java.util.stream.Collectors;

public class ParameterUtil {

    private ParameterUtil() {
    }

    /**
     * @return the parameters as R argument text, e.g. maxdist = Inf, idp = 2.0
     */
    public static String evaluate(Parameter... parameters) {
        return Arrays.stream(parameters).map(parameter -> parameter.evaluate()).collect(Collectors.joining(", "));
    }
}
