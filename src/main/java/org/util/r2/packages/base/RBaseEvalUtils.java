/*
 * Evaluates nrow, ncol and names on an R variable through REngineUtils.parseAndEval and converts
 * the result to int or String[]; @SneakyThrows lets conversion exceptions escape without being
 * declared.
 */
package org.util.r2.packages.base;

import lombok.SneakyThrows;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;

/**
 * Evaluations of base R functions on a variable.
 */
public class RBaseEvalUtils {

    private RBaseEvalUtils() {
    }

    @SneakyThrows
    public static int nrowEval(REngine rEngine, RVariable rVariable) {
        // The variable name goes into the code unquoted, so it must be a valid R symbol or
        // expression.
        return REngineUtils.parseAndEval(rEngine, String.format("nrow(%s)", rVariable.getName())).asInteger();
    }

    @SneakyThrows
    public static int ncolEval(REngine rEngine, RVariable rVariable) {
        return REngineUtils.parseAndEval(rEngine, String.format("ncol(%s)", rVariable.getName())).asInteger();
    }

    @SneakyThrows
    public static String[] namesEval(REngine rEngine, RVariable rVariable) {
        return REngineUtils.parseAndEval(rEngine, String.format("as.character(names(%s))", rVariable.getName())).asStrings();
    }
}
