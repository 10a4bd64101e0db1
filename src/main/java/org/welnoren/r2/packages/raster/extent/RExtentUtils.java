package org.welnoren.r2.packages.raster.extent;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;

/**
 * Utility class for R Extent class.
 *
 */
public class RExtentUtils {

    /**
     * Get Extent associated to an RObject.
     *
     * @param rEngine R engine
     * @param rObject RObject
     * @return Extent
     */
    public static RExtent getExtent(REngine rEngine, RVariable rObject) {
        // Wraps the object's extent slot.
        RVariable extentRVariable = new RSlotVariable(rEngine, rObject, "extent");
        // Passes keepReference false, so the slot variable is not kept for later finalization.
        return new DefaultRExtent(rEngine, extentRVariable, false);
    }

}
