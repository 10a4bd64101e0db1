/*
 * Wraps an existing R variable as a typed RMatrix and reads its row count from R.
 */
package org.util.r2.packages.base.matrix;

import org.rosuda.REngine.REngine;
import org.util.r.object.AbstractRObject;
import org.util.r.variable.RVariable;
import org.util.r2.packages.base.RBaseEvalUtils;

public class DefaultRMatrix<T> extends AbstractRObject implements RMatrix<T> {

    /**
     * @param elementType the Java type of the elements, which fixes T
     */
    public DefaultRMatrix(REngine rEngine, RVariable rVariable, Class<T> elementType) {
        // elementType only fixes T at compile time; it is neither stored nor checked against R.
        super(rEngine, rVariable, "matrix");
    }

    @Override
    public int getRowSize() {
        // Evaluated by nrow in R on every call, never cached.
        return RBaseEvalUtils.nrowEval(getREngine(), getRVariable());
    }
}
