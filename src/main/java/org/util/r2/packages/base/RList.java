package org.util.r2.packages.base;

import java.util.List;

import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.object.AbstractRObject;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineBeanProvider;

/**
 * An R list.
 */
public class RList extends AbstractRObject {

    private static final String R_CLASS_NAME = "list";

    /**
     * Creates a new R list of the objects, in the engine of the first one (or the "rEngine" bean when there
     * is none).
     */
    public RList(List<? extends RObject> rObjects) {
        this(rObjects.isEmpty() ? REngineBeanProvider.getREngineBean() : rObjects.get(0).getREngine(), rObjects);
    }

    private RList(REngine rEngine, List<? extends RObject> rObjects) {
        super(rEngine, newRList(rEngine, rObjects), R_CLASS_NAME);
    }

    /**
     * Wraps an existing R list.
     */
    public RList(REngine rEngine, RVariable rVariable) {
        super(rEngine, rVariable, R_CLASS_NAME);
    }

    private static RVariable newRList(REngine rEngine, List<? extends RObject> rObjects) {
        final RVariable rList = new RTemporaryVariable(rEngine, R_CLASS_NAME);
        RBaseUtils.list(rEngine, rList, rObjects);
        return rList;
    }
}
