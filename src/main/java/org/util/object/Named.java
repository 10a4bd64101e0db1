package org.util.object;

/**
 * Something that has a name.
 */
public interface Named {

    String getName();
}
