package org.util.r.object;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

public class RObjectUtils {

    private RObjectUtils() {
    }

    /**
     * Removes o from R when it is an RObject; anything else (null included) is left alone.
     */
    public static void removeObject(Object o) {
        if (o instanceof RObject) {
            ((RObject) o).remove();
        }
    }

    /**
     * Removes every element that is an RObject.
     */
    public static void removeObjects(REngine rEngine, Iterable<?> objects) {
        objects.forEach(RObjectUtils::removeObject);
    }

    public static void removeRObjects(REngine rEngine, Iterable<? extends RObject> rObjects) {
        rObjects.forEach(RObject::remove);
    }

    /**
     * @return the R variable name of an RObject (or of an RVariable)
     */
    public static String getRObjectName(Object rObject) {
        return rObject instanceof RVariable ? ((RVariable) rObject).getName()
                : ((RObject) rObject).getRVariable().getName();
    }
}
