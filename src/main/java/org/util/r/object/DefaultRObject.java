package org.util.r.object;

import lombok.Getter;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

/**
 * An R object that owns its variable (removed on remove() and finalization) only when keepReference is true.
 */
@Getter
public class DefaultRObject implements RObject {

    private final REngine rEngine;

    private final RVariable rVariable;

    @Getter(lombok.AccessLevel.NONE)
    private final boolean keepReference;

    public DefaultRObject(REngine rEngine, RVariable rVariable, boolean keepReference) {
        this.rEngine = rEngine;
        this.rVariable = rVariable;
        this.keepReference = keepReference;
    }

    @Override
    public void remove() {
        if (keepReference) {
            rVariable.remove();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void finalize() throws Throwable {
        remove();
    }
}
