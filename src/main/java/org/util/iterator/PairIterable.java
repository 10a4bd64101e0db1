/*
 * Zips two iterables lazily into pairs; each iterator() call starts fresh iterators over both
 * sources and reads them in step.
 */
package org.util.iterator;

import com.google.common.collect.AbstractIterator;

import java.util.Iterator;

import edu.rice.cs.plt.tuple.Pair;

/**
 * Zips two iterables by position; iteration stops at the end of the shorter one.
 */
public class PairIterable<A, B> implements Iterable<Pair<A, B>> {

    private final Iterable<A> first;

    private final Iterable<B> second;

    private PairIterable(Iterable<A> first, Iterable<B> second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> PairIterable<A, B> makePairIterable(Iterable<A> first, Iterable<B> second) {
        return new PairIterable<>(first, second);
    }

    @Override
    public Iterator<Pair<A, B>> iterator() {
        final Iterator<A> as = first.iterator();
        final Iterator<B> bs = second.iterator();
        return new AbstractIterator<Pair<A, B>>() {
            @Override
            protected Pair<A, B> computeNext() {
                // Both hasNext checks happen before either next(), so no element of the longer
                // source is consumed at the end; for example, lengths 3 and 2 give 2 pairs.
                return as.hasNext() && bs.hasNext() ? new Pair<>(as.next(), bs.next()) : endOfData();
            }
        };
    }
}
