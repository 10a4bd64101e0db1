package org.util.r.object;

import lombok.Getter;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

/**
 * An R object of a given R class, held in a variable that this object owns.
 */
@Getter
public abstract class AbstractRObject implements RObject {

    private final REngine rEngine;

    private final RVariable rVariable;

    @Getter(lombok.AccessLevel.NONE)
    private final String rClassName;

    /**
     * Wraps the variable as is; nothing is read from R.
     */
    protected AbstractRObject(REngine rEngine, RVariable rVariable, String rClassName) {
        this.rEngine = rEngine;
        this.rVariable = rVariable;
        this.rClassName = rClassName;
    }

    @Override
    public void remove() {
        rVariable.remove();
    }

    @Override
    public String toString() {
        return rClassName + " " + rVariable.getName();
    }
}
