/*
 * Wraps base R functions for an REngine. Each method formats R source from variable names and
 * literals, evaluates it through REngineUtils, and either reads the result back (class, levels,
 * row names, predicates) or assigns the result to dest. getRValue turns Java values into R
 * literals, and StringUtils quotes strings. Variable names are inserted unquoted, so each one has
 * to be a valid R expression.
 */
package org.util.r;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPString;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.object.RObjectUtils;
import org.util.r.value.RBooleanUtils;
import org.util.r.value.RNumericUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.RVariableUtils;
import org.util.r2.rengine.REngineUtils;

/**
 * Base R functions; results are assigned to dest.
 */
public class RBaseUtils {

    private RBaseUtils() {
    }

    /**
     * SneakyThrows lets the checked exception from safeEval pass through without a throws clause.
     */
    @SneakyThrows
    private static REXP eval(REngine rEngine, String format, Object... args) {
        return REngineUtils.safeEval(rEngine, String.format(format, args));
    }

    /**
     * Predicates are evaluated by REngineUtils.isParseAndEval instead of eval, and its boolean
     * result is used directly.
     */
    private static boolean isTrue(REngine rEngine, String format, Object... args) {
        return REngineUtils.isParseAndEval(rEngine, String.format(format, args));
    }

    public static boolean isFactor(REngine rEngine, RVariable rVariable) {
        return isTrue(rEngine, "is.factor(%s)", rVariable.getName());
    }

    /**
     * @return the first element of class(x), e.g. numeric, factor or SpatialPointsDataFrame
     */
    @SneakyThrows
    public static String getRClass(REngine rEngine, RVariable rVariable) {
        // Only the first class is taken because class() can return several, e.g. c('matrix',
        // 'array').
        return eval(rEngine, "class(%s)[1]", rVariable.getName()).asString();
    }

    public static boolean is(REngine rEngine, RVariable rVariable, String className) {
        // The class name is passed as a quoted R string, e.g. is(x, 'numeric').
        return isTrue(rEngine, "is(%s, %s)", rVariable.getName(), StringUtils.getQuoted(className));
    }

    public static boolean isNull(REngine rEngine, RVariable rVariable) {
        return isTrue(rEngine, "is.null(%s)", rVariable.getName());
    }

    /**
     * @return whether the variable (or field, slot, element expression) can be evaluated
     */
    public static boolean exists(REngine rEngine, RVariable rVariable) {
        // Evaluation runs inside tryCatch, so an error such as a missing object gives FALSE
        // instead of failing the call.
        return isTrue(rEngine, "tryCatch({ %s; TRUE }, error = function(e) FALSE)", rVariable.getName());
    }

    @SneakyThrows
    public static String[] levels(REngine rEngine, RVariable rVariable) {
        return eval(rEngine, "levels(%s)", rVariable.getName()).asStrings();
    }

    @SneakyThrows
    public static String[] rownames(REngine rEngine, RVariable rVariable) {
        return eval(rEngine, "rownames(%s)", rVariable.getName()).asStrings();
    }

    /**
     * dest &lt;- c(values...): strings quoted, integers as integers, other numbers as doubles, null as NA.
     */
    public static void c(REngine rEngine, RVariable dest, Iterable<Object> values) {
        // Each value becomes an R literal via getRValue, so [1, 2.5, "a", null] gives x <- c(1L,
        // 2.5, 'a', NA).
        eval(rEngine, "%s <- c(%s)", dest.getName(), StreamSupport.stream(values.spliterator(), false)
                .map(RBaseUtils::getRValue).collect(Collectors.joining(", ")));
    }

    /**
     * dest &lt;- c(values...) as a character vector; null becomes NA.
     */
    public static void c(REngine rEngine, RVariable dest, String[] values) {
        // The array is sent as a REXPString instead of being formatted as text, so no quoting is
        // needed.
        RVariableUtils.assignRVariable(rEngine, dest, new REXPString(values));
    }

    public static void asInteger(REngine rEngine, RVariable dest, RVariable src) {
        eval(rEngine, "%s <- as.integer(%s)", dest.getName(), src.getName());
    }

    public static void asNumeric(REngine rEngine, RVariable dest, RVariable src) {
        eval(rEngine, "%s <- as.numeric(%s)", dest.getName(), src.getName());
    }

    public static void asCharacter(REngine rEngine, RVariable dest, RVariable src) {
        eval(rEngine, "%s <- as.character(%s)", dest.getName(), src.getName());
    }

    /**
     * dest &lt;- factor(src, levels = c(levels...)).
     */
    public static void factor(REngine rEngine, RVariable dest, RVariable src, List<String> levels) {
        // Each level goes through getRValue and becomes a quoted string, so ["lo", "hi"] gives
        // factor(src, levels = c('lo', 'hi')).
        eval(rEngine, "%s <- factor(%s, levels = c(%s))", dest.getName(), src.getName(),
                levels.stream().map(RBaseUtils::getRValue).collect(Collectors.joining(", ")));
    }

    public static void asDataFrame(REngine rEngine, RVariable dest, RVariable src) {
        eval(rEngine, "%s <- as.data.frame(%s)", dest.getName(), src.getName());
    }

    /**
     * dest &lt;- list(e1, e2, ...), each element an RVariable or an RObject.
     */
    public static void list(REngine rEngine, RVariable dest, Iterable<?> elements) {
        // getRObjectName accepts an RVariable or an RObject and casts anything else to RObject.
        eval(rEngine, "%s <- list(%s)", dest.getName(), StreamSupport.stream(elements.spliterator(), false)
                .map(RObjectUtils::getRObjectName).collect(Collectors.joining(", ")));
    }

    /**
     * Integer, Short and Byte take the L suffix to become R integers, while Long and other Numbers
     * become doubles: Integer 3 gives 3L, but Long 3 gives 3.0.
     */
    private static String getRValue(Object value) {
        if (value == null) {
            return "NA";
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return value + "L";
        } else if (value instanceof Number) {
            return RNumericUtils.getRDoubleValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            return RBooleanUtils.getRBoolean((Boolean) value);
        } else {
            return StringUtils.getQuoted(value.toString());
        }
    }
}
