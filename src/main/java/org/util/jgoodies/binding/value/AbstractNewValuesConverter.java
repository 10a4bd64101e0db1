/*
 * Derives a read-only value from several ValueModels. The constructor subscribes to every subject,
 * and each change calls update, which collects all subjects' current values, passes them to
 * convertFromSubjects and fires a value change. getValue converts lazily on first read, and the
 * converted flag that update and getValue share decides whether the cached value counts as the old
 * value.
 */
package org.util.jgoodies.binding.value;

import com.google.common.collect.ImmutableList;
import com.jgoodies.binding.value.AbstractValueModel;
import com.jgoodies.binding.value.ValueModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A read-only value converted from the values of several subjects, converted again whenever one of them
 * changes.
 */
public abstract class AbstractNewValuesConverter extends AbstractValueModel {

    private final List<ValueModel> subjects;

    private boolean converted = false;

    private Object value;

    protected AbstractNewValuesConverter(ValueModel... subjects) {
        this.subjects = ImmutableList.copyOf(subjects);
        this.subjects.forEach(subject -> subject.addValueChangeListener(evt -> update()));
    }

    /**
     * @param subjectValues the subjects' values, in constructor order (an element may be null)
     */
    public abstract Object convertFromSubjects(Iterable<Object> subjectValues);

    private void update() {
        // Before any conversion, the old value is reported as null instead of the unset field.
        final Object oldValue = converted ? value : null;
        value = convert();
        converted = true;
        fireValueChange(oldValue, value);
    }

    private Object convert() {
        final List<Object> values = new ArrayList<>(subjects.size());
        subjects.forEach(subject -> values.add(subject.getValue()));
        // The list is wrapped unmodifiable so the subclass cannot change it; its order follows the
        // subjects list.
        return convertFromSubjects(Collections.unmodifiableList(values));
    }

    @Override
    public Object getValue() {
        if (!converted) {
            value = convert();
            converted = true;
        }
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        throw new UnsupportedOperationException("A converted value cannot be set");
    }
}
