/*
 * Maps Named elements to their names, streamed in iteration order into an immutable list.
 */
package org.util.object;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Streams;

import java.util.List;

public class NamedUtils {

    private NamedUtils() {
    }

    /**
     * @return the names, in iteration order
     */
    public static List<String> toNames(Iterable<? extends Named> nameds) {
        // ImmutableList rejects null, so a null name throws.
        return Streams.stream(nameds).map(Named::getName).collect(ImmutableList.toImmutableList());
    }
}
