package org.util.r.variable.rc;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.object.RObjectUtils;
import org.util.r.value.RNumericUtils;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;

/**
 * Fields of Reference Class objects.
 */
public class RCVariableUtils {

    private RCVariableUtils() {
    }

    /**
     * @return obj$field
     */
    @SneakyThrows
    public static REXP evalRCVariable(REngine rEngine, RVariable obj, String field) {
        return REngineUtils.safeEval(rEngine, new RCVariable(rEngine, obj, field).getName());
    }

    /**
     * obj$field &lt;- value: an RVariable or RObject by its variable name, null as NULL, a Double as an R
     * number (Inf...), anything else raw (a number or R source text).
     */
    @SneakyThrows
    public static void assignRCVariable(REngine rEngine, RVariable obj, String field, Object value) {
        REngineUtils.safeEval(rEngine, String.format("%s <- %s", new RCVariable(rEngine, obj, field).getName(),
                value == null ? "NULL"
                        : value instanceof RObject || value instanceof RVariable ? RObjectUtils.getRObjectName(value)
                        : value instanceof Double ? RNumericUtils.getRDoubleValue((Double) value)
                        : String.valueOf(value)));
    }

    /**
     * dest &lt;- src$copy(), a deep copy of the reference object.
     */
    @SneakyThrows
    public static void copyRCVariable(REngine rEngine, RVariable dest, RVariable src) {
        REngineUtils.safeEval(rEngine, String.format("%s <- %s$copy()", dest.getName(), src.getName()));
    }

    /**
     * @return whether R finds the two objects' fields all equal
     */
    public static boolean isEqualRCObjects(REngine rEngine, RObject left, RObject right) {
        return REngineUtils.isParseAndEval(rEngine, String.format("all.equal(%s, %s)",
                RObjectUtils.getRObjectName(left), RObjectUtils.getRObjectName(right)));
    }
}
