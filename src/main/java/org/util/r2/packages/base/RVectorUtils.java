package org.util.r2.packages.base;

import java.util.List;

public class RVectorUtils {

    private RVectorUtils() {
    }

    /**
     * @return the R numeric vector c(...) of the values
     */
    public static String getRVector(List<Double> values) {
        return RBaseCmdUtils.cCmd(values);
    }
}
