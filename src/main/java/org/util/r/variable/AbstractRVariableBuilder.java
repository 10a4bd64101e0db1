package org.util.r.variable;

import org.util.r.object.AbstractRObjectBuilder;

/**
 * A builder that creates an R object in its variable (usually a fresh temporary) and returns the variable.
 */
public abstract class AbstractRVariableBuilder<B extends AbstractRVariableBuilder<B>>
        extends AbstractRObjectBuilder<RVariable, B> {

    protected AbstractRVariableBuilder(Class<B> builderClass) {
        super(builderClass);
    }
}
