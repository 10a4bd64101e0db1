package org.welnoren.r2.model2.algorithm.data.fusion.aggregate;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;

import org.welnoren.model2.algorithm.data.fusion.aggregate.Aggregate;

public class RAggregateUtils {

    /**
     * Gets R aggregates from Java ones
     *
     * @param aggregates aggregates as collection
     *
     * @return aggregates as collection
     */
    public static Iterable<RAggregate> getRAggregates(final Iterable<Aggregate> aggregates) {
        // The transform is a lazy view. Each iteration builds a new RAggregate, and a new R Node,
        // for every element.
        return Iterables.transform(aggregates, toRAggregate());
    }

    /**
     * Returns a transform function from Java aggregate to R one
     *
     * @return aggregate to R aggregate transform function
     *
     */
    private static Function<Aggregate, RAggregate> toRAggregate() {
        return new Function<Aggregate, RAggregate>() {
            @Override
            public RAggregate apply(Aggregate aggregate) {
                return new RAggregate(aggregate);
            }
        };
    }
}
