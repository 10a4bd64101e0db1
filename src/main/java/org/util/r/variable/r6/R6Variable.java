package org.util.r.variable.r6;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;

/**
 * The field (or an expression such as children[[2]] or output()) of an R6 object, parent$field.
 */
@EqualsAndHashCode(of = "name")
@ToString(of = "name")
public class R6Variable implements RVariable {

    @Getter
    private final String name;

    public R6Variable(REngine rEngine, RVariable parent, String field) {
        this.name = parent.getName() + "$" + field;
    }

    public R6Variable(REngine rEngine, RObject parent, String field) {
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
