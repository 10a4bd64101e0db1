package org.util.r.variable.extract;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.util.r.variable.RVariable;

/**
 * The element of a list (or the layer of a raster) at a 1-based index, parent[[index]].
 */
@EqualsAndHashCode(of = "name")
@ToString(of = "name")
public class RExtractVariable implements RVariable {

    @Getter
    private final String name;

    public RExtractVariable(RVariable parent, int index) {
        this.name = parent.getName() + "[[" + index + "]]";
    }

    /**
     * A view on an element: the parent object owns it, so nothing is removed.
     */
    @Override
    public void remove() {
        // the element lives as long as its parent object
    }
}
