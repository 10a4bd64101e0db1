package org.util.r.object;

import org.rosuda.REngine.REngine;
import org.util.object.Named;
import org.util.r.variable.RVariable;

/**
 * A Java handle on an R object held in an {@link RVariable}.
 */
public interface RObject extends Named {

    REngine getREngine();

    RVariable getRVariable();

    /**
     * Removes the R object.
     */
    void remove();

    @Override
    default String getName() {
        return getRVariable().getName();
    }
}
