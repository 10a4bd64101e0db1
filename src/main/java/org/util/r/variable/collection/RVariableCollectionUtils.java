package org.util.r.variable.collection;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

public class RVariableCollectionUtils {

    private RVariableCollectionUtils() {
    }

    /**
     * Iterates the (possibly lazy, variable-creating) iterable once and keeps what it yields, so
     * each variable is created exactly once and can be removed with the collection.
     */
    public static RVariableCollection copyOfRVariables(REngine rEngine, Iterable<RVariable> rVariables) {
        return new RVariableCollection(rVariables);
    }
}
