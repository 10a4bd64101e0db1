package org.util.r.object;

/**
 * A plain decorator; subclasses add the wrapped type's own getters.
 */
public class RObjectDecorator extends AbstractRObjectDecorator {

    protected RObjectDecorator(RObject rObject) {
        super(rObject);
    }
}
