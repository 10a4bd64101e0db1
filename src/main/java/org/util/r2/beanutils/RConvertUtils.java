package org.util.r2.beanutils;

import org.util.r.object.RObject;
import org.util.r.variable.RVariable;

public class RConvertUtils {

    private RConvertUtils() {
    }

    /**
     * @return the R expression naming o: the name of an RVariable, the variable name of an RObject
     */
    public static String rConvert(Object o) {
        if (o instanceof RVariable rVariable) {
            return rVariable.getName();
        } else if (o instanceof RObject rObject) {
            return rObject.getRVariable().getName();
        }
        throw new IllegalArgumentException(String.format("No R expression for %s", o));
    }
}
