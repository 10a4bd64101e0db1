package org.util.r.variable.rc;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;

/**
 * The field of a Reference Class object, parent$field.
 */
@EqualsAndHashCode(of = "name")
@ToString(of = "name")
public class RCVariable implements RVariable {

    @Getter
    private final String name;

    public RCVariable(REngine rEngine, RVariable parent, String field) {
        this.name = parent.getName() + "$" + field;
    }

    public RCVariable(REngine rEngine, RObject parent, String field) {
        this(rEngine, parent.getRVariable(), field);
    }

    /**
     * A view on a field: the parent object owns it, so nothing is removed.
     */
    @Override
    public void remove() {
        // the field lives as long as its parent object
    }
}
