package org.util.r.variable.slot;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.value.RNumericUtils;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;

/**
 * Slots of S4 objects.
 */
public class RSlotVariableUtils {

    private RSlotVariableUtils() {
    }

    /**
     * @return obj@slot
     */
    @SneakyThrows
    public static REXP evalRSlotVariable(REngine rEngine, RVariable obj, String slot) {
        return REngineUtils.safeEval(rEngine, new RSlotVariable(rEngine, obj, slot).getName());
    }

    /**
     * obj@slot &lt;- value (Inf, -Inf and NaN written the R way).
     */
    public static void assignRSlotVariable(REngine rEngine, RVariable obj, String slot, double value) {
        assign(rEngine, obj, slot, RNumericUtils.getRDoubleValue(value));
    }

    /**
     * obj@slot &lt;- "value", value given as a character string.
     */
    public static void assignRSlotVariable(REngine rEngine, RVariable obj, String slot, String value) {
        assign(rEngine, obj, slot, StringUtils.getDoubleQuoted(value));
    }

    @SneakyThrows
    private static void assign(REngine rEngine, RVariable obj, String slot, String rValue) {
        REngineUtils.safeEval(rEngine,
                String.format("%s <- %s", new RSlotVariable(rEngine, obj, slot).getName(), rValue));
    }
}
