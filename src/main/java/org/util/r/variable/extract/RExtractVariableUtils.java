/*
 * Builds views on the elements of an R list as parent[[i]] expressions, either by asking R for the
 * list's length or from given indices. No element is copied or evaluated, and removing these views
 * removes nothing.
 */
package org.util.r.variable.extract;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Stream;

import lombok.SneakyThrows;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;

public class RExtractVariableUtils {

    private RExtractVariableUtils() {
    }

    /**
     * @return list[[1]] ... list[[length(list)]], in order
     */
    @SneakyThrows
    public static List<RVariable> getRExtractVariables(REngine rEngine, RVariable list) {
        // The length is read once here, so elements added later are not covered; a length of 0
        // gives an empty list.
        final int length = REngineUtils.safeEval(rEngine, String.format("length(%s)", list.getName())).asInteger();
        final ImmutableList.Builder<RVariable> builder = ImmutableList.builder();
        for (int i = 1; i <= length; i++) {
            // Example: for a list named x of length 3 this yields x[[1]], x[[2]], x[[3]].
            builder.add(new RExtractVariable(list, i));
        }
        return builder.build();
    }

    /**
     * @return one parent[[i]] per 1-based index; nothing is evaluated
     */
    public static List<RVariable> getRExtractVariables(RVariable parent, Iterable<Integer> indices) {
        final ImmutableList.Builder<RVariable> builder = ImmutableList.builder();
        for (int index : indices) {
            builder.add(new RExtractVariable(parent, index));
        }
        return builder.build();
    }

    public static Stream<RVariable> extractVariableStream(REngine rEngine, RVariable list) {
        // The length is evaluated now, when the stream is made, not when it is consumed.
        return getRExtractVariables(rEngine, list).stream();
    }
}
