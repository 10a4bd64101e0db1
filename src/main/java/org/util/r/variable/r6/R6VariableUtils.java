package org.util.r.variable.r6;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;

/**
 * Fields of R6 objects.
 */
public class R6VariableUtils {

    private R6VariableUtils() {
    }

    /**
     * @return obj$field
     */
    @SneakyThrows
    public static REXP evalR6Variable(REngine rEngine, RVariable obj, String field) {
        return REngineUtils.safeEval(rEngine, new R6Variable(rEngine, obj, field).getName());
    }

    /**
     * obj$field &lt;- rExpression, the expression taken raw (callers quote strings).
     */
    @SneakyThrows
    public static void assignR6Variable(REngine rEngine, RVariable obj, String field, String rExpression) {
        REngineUtils.safeEval(rEngine,
                String.format("%s <- %s", new R6Variable(rEngine, obj, field).getName(), rExpression));
    }

    /**
     * obj$field &lt;- value, where value is the R object's variable name.
     */
    public static void assignR6Variable(REngine rEngine, RVariable obj, String field, RObject value) {
        assignR6Variable(rEngine, obj, field, RObjectUtils.getRObjectName(value));
    }
}
