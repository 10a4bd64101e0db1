/*
 * Collects polygons over any number of polygons calls, appending each batch in order; build wraps
 * them in a DefaultMultiPolygon.
 */
package org.welnoren.model2.geometry.multi.polygon;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.Iterables;

import org.welnoren.model2.geometry.polygon.Polygon;

public class MultiPolygonBuilder {

	private final List<Polygon> polygons = new ArrayList<>();

	private MultiPolygonBuilder() {
	}

	public static MultiPolygonBuilder getMultiPolygonBuilder() {
		return new MultiPolygonBuilder();
	}

	/**
	 * The polygons are copied here, so a lazy iterable is read once.
	 */
	public MultiPolygonBuilder polygons(Iterable<Polygon> polygons) {
		Iterables.addAll(this.polygons, polygons);
		return this;
	}

	public MultiPolygon build() {
		// The new multi polygon copies the list, so later polygons calls on this builder do not
		// change one already built.
		return new DefaultMultiPolygon(polygons);
	}
}
