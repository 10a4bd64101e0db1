/*
 * Builds and labels R matrices. cbind formats the column variables' names into one R assignment.
 * dimnames uploads the row and column names into temporary R variables, assigns them, and removes
 * the temporaries afterwards.
 */
package org.util.r.value;

import com.google.common.collect.Iterables;

import java.util.Arrays;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public class RMatrixUtils {

    private RMatrixUtils() {
    }

    /**
     * dest &lt;- cbind(c1, c2, ...); the columns are named after the variables.
     */
    @SneakyThrows
    public static void cbind(REngine rEngine, RVariable dest, RVariable... columns) {
        // With R's default deparse level the columns take the variable names, so cbind(a, b) gives
        // columns a and b.
        REngineUtils.safeEval(rEngine, String.format("%s <- cbind(%s)", dest.getName(), getNames(columns)));
    }

    /**
     * dest &lt;- cbind(c1, c2, ..., deparse.level = deparseLevel).
     */
    @SneakyThrows
    public static void cbind(REngine rEngine, RVariable dest, int deparseLevel, RVariable... columns) {
        // deparseLevel controls how R labels the columns; 0 leaves them unnamed.
        REngineUtils.safeEval(rEngine, String.format("%s <- cbind(%s, deparse.level = %d)", dest.getName(),
                getNames(columns), deparseLevel));
    }

    /**
     * dimnames(matrix) &lt;- list(rowNames, colNames).
     */
    @SneakyThrows
    public static void dimnames(REngine rEngine, RVariable matrix, Iterable<String> rowNames,
            Iterable<String> colNames) {
        final RVariable rRowNames = new RTemporaryVariable(rEngine, "rownames");
        final RVariable rColNames = new RTemporaryVariable(rEngine, "colnames");
        // The finally block removes both temporaries even when an evaluation fails, so they do not
        // stay in the R session.
        try {
            RBaseUtils.c(rEngine, rRowNames, Iterables.toArray(rowNames, String.class));
            RBaseUtils.c(rEngine, rColNames, Iterables.toArray(colNames, String.class));
            REngineUtils.safeEval(rEngine, String.format("dimnames(%s) <- list(%s, %s)", matrix.getName(),
                    rRowNames.getName(), rColNames.getName()));
        } finally {
            rRowNames.remove();
            rColNames.remove();
        }
    }

    /**
     * Joins names with commas, e.g. a, b, c; no columns yields an empty argument list.
     */
    private static String getNames(RVariable... rVariables) {
        return Arrays.stream(rVariables).map(RVariable::getName).collect(Collectors.joining(", "));
    }
}
