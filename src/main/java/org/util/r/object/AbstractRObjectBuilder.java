/*
 * Base for fluent builders: the self type B and its Class let each setter return the concrete
 * builder, and subclasses read the protected rEngine and rVariable fields in build().
 */
package org.util.r.object;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

/**
 * Fluent builder of T over an R engine and an R variable.
 */
public abstract class AbstractRObjectBuilder<T, B extends AbstractRObjectBuilder<T, B>> {

    private final Class<B> builderClass;

    protected REngine rEngine;

    protected RVariable rVariable;

    protected AbstractRObjectBuilder(Class<B> builderClass) {
        this.builderClass = builderClass;
    }

    public B rEngine(REngine rEngine) {
        this.rEngine = rEngine;
        // cast checks this against the given class at run time.
        return builderClass.cast(this);
    }

    public B rVariable(RVariable rVariable) {
        this.rVariable = rVariable;
        return builderClass.cast(this);
    }

    public abstract T build();
}
