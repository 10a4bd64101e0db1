/*
 * Turns a false is() check into an IllegalArgumentException with a formatted message.
 */
package org.util.r2.packages.methods;

import com.google.common.base.Preconditions;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

public class RMethodsPreconditionsUtils {

    private RMethodsPreconditionsUtils() {
    }

    /**
     * @throws IllegalArgumentException unless is(rVariable, className)
     */
    public static void checkIs(REngine rEngine, RVariable rVariable, String className) {
        // Guava fills the %s placeholders only when the check fails.
        Preconditions.checkArgument(RMethodsEvalUtils.isEval(rEngine, rVariable, className), "%s is not a %s",
                rVariable.getName(), className);
    }
}
