package org.util.r2.rengine;

import com.google.common.base.Ascii;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPLogical;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.lang.string.StringUtils;
import org.util.r.variable.RVariable;

/**
 * Evaluation in R's global environment, an R error becoming a REngineException that carries R's message.
 */
public class REngineUtils {

    private REngineUtils() {
    }

    /**
     * Evaluates cmd (one or several statements) in the global environment.
     *
     * @return the value of the last statement
     */
    @SneakyThrows
    public static REXP safeEval(REngine rEngine, String cmd) {
        final REXP rexp = rEngine.parseAndEval(String.format("tryCatch(eval(parse(text = %s), envir = .GlobalEnv), error = function(e) structure(conditionMessage(e), class = 'try-error'))",
                StringUtils.getDoubleQuoted(cmd)));
        if (rexp != null && rexp.inherits("try-error")) {
            throw new REngineException(rEngine, String.format("%s (evaluating: %s)", rexp.asString().trim(), Ascii.truncate(cmd, 200, "...")));
        }
        return rexp;
    }

    public static REXP parseAndEval(REngine rEngine, String cmd) {
        return safeEval(rEngine, cmd);
    }

    /**
     * @return the value of the variable
     */
    public static REXP parseAndEval(REngine rEngine, RVariable rVariable) {
        return safeEval(rEngine, rVariable.getName());
    }

    /**
     * @return whether cmd evaluates to a single TRUE
     */
    public static boolean isParseAndEval(REngine rEngine, String cmd) {
        return ((REXPLogical) safeEval(rEngine, String.format("isTRUE({%s})", cmd))).isTRUE()[0];
    }

    @SneakyThrows
    public static void assign(REngine rEngine, String name, double[] values) {
        rEngine.assign(name, values);
    }
}
