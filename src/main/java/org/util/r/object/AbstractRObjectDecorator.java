/*
 * Decorator base for RObject: every interface method, getName included, delegates to the wrapped
 * object instead of using the interface default.
 */
package org.util.r.object;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

/**
 * Forwards every RObject call to the wrapped object.
 */
public abstract class AbstractRObjectDecorator implements RObject {

    private final RObject rObject;

    protected AbstractRObjectDecorator(RObject rObject) {
        this.rObject = rObject;
    }

    protected RObject getRObject() {
        return rObject;
    }

    @Override
    public REngine getREngine() {
        return rObject.getREngine();
    }

    @Override
    public RVariable getRVariable() {
        return rObject.getRVariable();
    }

    @Override
    public String getName() {
        return rObject.getName();
    }

    /**
     * Removal is forwarded too, so removing the decorator removes the wrapped R object.
     */
    @Override
    public void remove() {
        rObject.remove();
    }
}
