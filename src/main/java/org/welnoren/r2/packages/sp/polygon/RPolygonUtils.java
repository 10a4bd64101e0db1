/*
 * Moves polygons between Java wrappers and R lists: it packs wrappers into one R list and turns
 * the elements of an R list back into wrappers.
 */
package org.welnoren.r2.packages.sp.polygon;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.extract.RExtractVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;

public class RPolygonUtils {

	public static RVariable getRVariablePolygonList(REngine rEngine,
			List<? extends RPolygon> rPolygons) {
		try {
			RVariable rPolygonList = new RTemporaryVariable(rEngine,
					"polygon_list");
			RBaseUtils.list(rEngine, rPolygonList, rPolygons);
			return rPolygonList;
		} finally {
			// RObjectUtils.removeRObjects runs on the input polygons even when building the list
			// throws.
			RObjectUtils.removeRObjects(rEngine, rPolygons);
		}
	}

	public static Stream<RPolygon> polygonStream(REngine rEngine,
			RVariable rPolygonList) {
		// The mapping is lazy, so each DefaultRPolygon is created only as the stream is consumed.
		return RExtractVariableUtils
				.extractVariableStream(rEngine, rPolygonList).map(
						toRPolygon(rEngine));
	}

	private static Function<RVariable, RPolygon> toRPolygon(
			final REngine rEngine) {
		return new Function<RVariable, RPolygon>() {
			@Override
			public RPolygon apply(RVariable t) {
				return new DefaultRPolygon(rEngine, t);
			}
		};
	}

}
