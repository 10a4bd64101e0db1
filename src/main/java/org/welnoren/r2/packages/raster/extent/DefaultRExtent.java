package org.welnoren.r2.packages.raster.extent;

import com.google.common.base.Preconditions;

import lombok.SneakyThrows;

import org.rosuda.REngine.REngine;
import org.util.r.object.AbstractRObjectDecorator;
import org.util.r.object.DefaultRObject;
import org.util.r.variable.RVariable;
import org.util.r2.packages.methods.RMethodsEvalUtils;
import org.util.r2.rengine.REngineUtils;

/**
 * JRI Extent representation
 *
 */
public class DefaultRExtent extends AbstractRObjectDecorator implements RExtent {

    /**
     * These are copies taken once at construction, so later changes to the R object are not
     * reflected.
     */
    private double xMin;
    private double xMax;
    private double yMin;
    private double yMax;

    /**
     * Constructor
     *
     * @param rEngine REngine reference.
     * @param rObject RObject to be decorated.
     * @param keepReference Whether the RObject reference to the REngine
     * should be kept (and finalized later) or not.
     */
    public DefaultRExtent(REngine rEngine, RVariable rObject, boolean keepReference) {
        // Java requires super first, so the decorator is built before the class check below runs.
        super(new DefaultRObject(rEngine, rObject, keepReference));
        // If the object is not of R class Extent, this throws IllegalArgumentException before any
        // slot is read.
        Preconditions.checkArgument(RMethodsEvalUtils.isEval(rEngine, rObject, "Extent"));
        initialize(rEngine, rObject);
    }

    /**
     * Initialize extent fields
     *
     * @param rEngine R engine
     * @param rObject R Extent object
     */
    @SneakyThrows
    private void initialize(REngine rEngine, RVariable rObject) {
        // Each bound is read from an S4 slot with @ and converted to a double. Every read is a
        // separate R evaluation.
        xMin = REngineUtils.parseAndEval(rEngine,
                String.format("%s@xmin", rObject.getName())).asDouble();
        xMax = REngineUtils.parseAndEval(rEngine,
                String.format("%s@xmax", rObject.getName())).asDouble();
        yMin = REngineUtils.parseAndEval(rEngine,
                String.format("%s@ymin", rObject.getName())).asDouble();
        yMax = REngineUtils.parseAndEval(rEngine,
                String.format("%s@ymax", rObject.getName())).asDouble();
    }

    @Override
    public double getXMin() {
        return xMin;
    }

    @Override
    public double getXMax() {
        return xMax;
    }

    @Override
    public double getYMin() {
        return yMin;
    }

    @Override
    public double getYMax() {
        return yMax;
    }

}
