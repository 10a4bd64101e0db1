package org.util.r.variable.slot;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;

/**
 * The slot of an S4 object, parent@slot.
 */
@EqualsAndHashCode(of = "name")
@ToString(of = "name")
public class RSlotVariable implements RVariable {

    @Getter
    private final String name;

    public RSlotVariable(REngine rEngine, RVariable parent, String slot) {
        this.name = parent.getName() + "@" + slot;
    }

    public RSlotVariable(REngine rEngine, RObject parent, String slot) {
        this(rEngine, parent.getRVariable(), slot);
    }

    /**
     * A view on a slot: the parent object owns it, so nothing is removed.
     */
    @Override
    public void remove() {
        // the slot lives as long as its parent object
    }
}
