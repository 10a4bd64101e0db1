package org.util.r2.packages.base.matrix;

import org.util.r.object.RObject;

/**
 * An R matrix whose elements map to the Java type T.
 */
public interface RMatrix<T> extends RObject {

    int getRowSize();
}
