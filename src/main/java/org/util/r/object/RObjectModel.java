package org.util.r.object;

import com.jgoodies.binding.beans.Model;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

/**
 * An observable bean over an R object; subclasses read and write its slots or fields.
 */
public class RObjectModel extends Model implements RObject {

    protected final REngine rEngine;

    protected final RVariable rVariable;

    public RObjectModel(REngine rEngine, RVariable rVariable) {
        this.rEngine = rEngine;
        this.rVariable = rVariable;
    }

    @Override
    public REngine getREngine() {
        return rEngine;
    }

    @Override
    public RVariable getRVariable() {
        return rVariable;
    }

    @Override
    public void remove() {
        rVariable.remove();
    }
}
