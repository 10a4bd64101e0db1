/*
 * Turns an R list of Polygons objects into an immutable Java list of DefaultRPolygons wrappers.
 */
package org.welnoren.r2.packages.sp.polygons;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Function;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.extract.RExtractVariableUtils;

public class RPolygonsUtils {

	private static List<RPolygons> getRPolygonsList(REngine rEngine, List<RVariable> rPolygons) {
		return rPolygons.stream()
				.map(toRPolygons(rEngine))
				.collect(ImmutableList.toImmutableList());
	}

	/**
	 * Extracts each element of the R list as its own variable, copies them into an immutable list
	 * and wraps each one in order. An empty R list gives an empty result.
	 */
	public static List<RPolygons> getRPolygonsList(REngine rEngine, RVariable rPolygonsList) {
		return getRPolygonsList(
				rEngine,
				ImmutableList.copyOf(
						RExtractVariableUtils.getRExtractVariables(rEngine, rPolygonsList)));
	}

	private static Function<RVariable, RPolygons> toRPolygons(REngine rEngine) {
		return new Function<RVariable, RPolygons>() {

			@Override
			public RPolygons apply(RVariable rPolygons) {
				return new DefaultRPolygons(rEngine, rPolygons);
			}
		};
	}

}
