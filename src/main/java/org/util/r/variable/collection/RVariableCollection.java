package org.util.r.variable.collection;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;

import org.util.r.variable.RVariable;

/**
 * R variables created together and removed together.
 */
public class RVariableCollection implements Iterable<RVariable> {

    private final ImmutableList<RVariable> rVariables;

    RVariableCollection(Iterable<RVariable> rVariables) {
        this.rVariables = ImmutableList.copyOf(rVariables);
    }

    @Override
    public Iterator<RVariable> iterator() {
        return rVariables.iterator();
    }

    /**
     * Removes every contained variable from R.
     */
    public void remove() {
        rVariables.forEach(RVariable::remove);
    }
}
