package org.util.iterator;

import com.google.common.collect.Streams;

public class With {

    private With() {
    }

    /**
     * @return a lazy view of the elements, each with its 0-based position
     */
    public static <T> Iterable<Indexed<T>> index(Iterable<T> iterable) {
        return () -> Streams.mapWithIndex(Streams.stream(iterable), (value, index) -> new Indexed<>(value, (int) index))
                .iterator();
    }
}
