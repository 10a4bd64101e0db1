/*
 * Evaluates methods::is on a variable, quoting the class name as an R string and inserting the
 * variable name unquoted.
 */
package org.util.r2.packages.methods;

import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;

/**
 * Evaluations of the R package methods.
 */
public class RMethodsEvalUtils {

    private RMethodsEvalUtils() {
    }

    /**
     * @return is(rVariable, className)
     */
    public static boolean isEval(REngine rEngine, RVariable rVariable, String className) {
        // isParseAndEval wraps the code in isTRUE, so NA or a result of length other than one
        // gives false.
        return REngineUtils.isParseAndEval(rEngine,
                String.format("is(%s, %s)", rVariable.getName(), StringUtils.getQuoted(className)));
    }
}
