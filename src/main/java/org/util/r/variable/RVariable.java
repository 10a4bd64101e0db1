package org.util.r.variable;

/**
 * A name, or an R expression such as x$f, x@s or x[[i]], under which an R object is reached.
 */
public interface RVariable {

    /**
     * @return the R expression naming the variable
     */
    String getName();

    /**
     * Removes the variable from R; does nothing when it is already gone or when it is a view on another object.
     */
    void remove();
}
