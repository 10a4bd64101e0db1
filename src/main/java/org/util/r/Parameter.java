package org.util.r;

/**
 * An argument of an R call.
 */
public interface Parameter {

    /**
     * @return the argument as R text, e.g. maxdist = Inf
     */
    String evaluate(Object... parameters);
}
