/*
 * Wraps an existing R variable as an RDataFrame, passing "data.frame" as the class name to
 * AbstractRObject.
 */
package org.util.r2.packages.base.data_frame;

import org.rosuda.REngine.REngine;
import org.util.r.object.AbstractRObject;
import org.util.r.variable.RVariable;

public class DefaultRDataFrame extends AbstractRObject implements RDataFrame {

    public DefaultRDataFrame(REngine rEngine, RVariable rVariable) {
        super(rEngine, rVariable, "data.frame");
    }
}
