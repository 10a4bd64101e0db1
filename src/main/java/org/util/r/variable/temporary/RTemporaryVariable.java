package org.util.r.variable.temporary;

import java.util.concurrent.atomic.AtomicLong;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.SneakyThrows;
import lombok.ToString;

import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;

/**
 * A global R variable under a fresh name, prefix + "_" + a counter; names are never reused.
 */
@EqualsAndHashCode(of = "name")
@ToString(of = "name")
public class RTemporaryVariable implements RVariable {

    private static final AtomicLong COUNTER = new AtomicLong();

    private final REngine rEngine;

    @Getter
    private final String name;

    /**
     * Generates the name only; nothing is evaluated in R.
     */
    public RTemporaryVariable(REngine rEngine, String prefix) {
        this.rEngine = rEngine;
        this.name = prefix + "_" + COUNTER.incrementAndGet();
    }

    /**
     * Removes the variable from R's global environment; does nothing when it is already gone.
     */
    @Override
    @SneakyThrows
    public void remove() {
        final String quoted = StringUtils.getQuoted(name);
        REngineUtils.safeEval(rEngine, String.format(
                "if (exists(%1$s, envir = globalenv(), inherits = FALSE)) rm(list = %1$s, envir = globalenv())", quoted));
    }
}
