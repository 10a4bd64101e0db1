package org.util.r.value;

import com.google.common.base.Function;

public class RBooleanUtils {

    private RBooleanUtils() {
    }

    /**
     * @return the logical printed by R, TRUE or FALSE
     */
    public static boolean getBoolean(String rBoolean) {
        return Boolean.parseBoolean(rBoolean.trim());
    }

    public static Function<String, Boolean> toBoolean() {
        return RBooleanUtils::getBoolean;
    }

    /**
     * @return the R literal TRUE or FALSE
     */
    public static String getRBoolean(boolean value) {
        return value ? "TRUE" : "FALSE";
    }
}
