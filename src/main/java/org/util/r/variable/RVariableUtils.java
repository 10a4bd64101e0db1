package org.util.r.variable;

import com.google.common.primitives.Doubles;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPDouble;
import org.rosuda.REngine.REngine;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public class RVariableUtils {

    private static final String R_NAME = "[A-Za-z.][A-Za-z0-9._]*";

    private RVariableUtils() {
    }

    /**
     * dest &lt;- c(values...) as a numeric vector; a null value becomes NA. The values are iterated once.
     */
    public static void assignRVariable(REngine rEngine, RVariable dest, Iterable<Double> values) {
        final List<Double> doubles = new ArrayList<>();
        for (Double value : values) {
            doubles.add(value == null ? REXPDouble.NA : value);
        }
        assignRVariable(rEngine, dest, new REXPDouble(Doubles.toArray(doubles)));
    }

    /**
     * dest &lt;- src (R copies on modification, so dest is detached from src).
     */
    @SneakyThrows
    public static void assignRVariable(REngine rEngine, RVariable dest, RVariable src) {
        REngineUtils.safeEval(rEngine, String.format("%s <- %s", dest.getName(), src.getName()));
    }

    /**
     * Assigns a Java-built R value to dest, which may also be a field, slot or element expression.
     */
    @SneakyThrows
    public static void assignRVariable(REngine rEngine, RVariable dest, REXP value) {
        if (dest.getName().matches(R_NAME)) {
            rEngine.assign(dest.getName(), value);
        } else {
            final RVariable tmp = new RTemporaryVariable(rEngine, "value");
            try {
                rEngine.assign(tmp.getName(), value);
                assignRVariable(rEngine, dest, tmp);
            } finally {
                tmp.remove();
            }
        }
    }
}
