package org.util.r;

/**
 * An R argument name = value, the value text being read when evaluated.
 */
public abstract class NamedParameter implements Parameter {

    private final String name;

    public NamedParameter(String name) {
        this.name = name;
    }

    public abstract String getValue(Object... parameters);

    @Override
    public String evaluate(Object... parameters) {
        return name + " = " + getValue(parameters);
    }
}
