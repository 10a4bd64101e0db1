/*
 * Accumulates vertices over one or more bounds calls; build hands them to DefaultPolygon, which
 * copies them.
 */
package org.welnoren.model2.geometry.polygon;

import java.util.ArrayList;
import java.util.List;

import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;

public class PolygonBuilder {

	private final List<Point> bounds = new ArrayList<>();

	private PolygonBuilder() {
	}

	public static PolygonBuilder getPolygonBuilder() {
		return new PolygonBuilder();
	}

	/**
	 * Appends vertices given as rows of {x, y}.
	 */
	public PolygonBuilder bounds(double[][] coords) {
		for (double[] coord : coords) {
			// Only the first two entries of each row are read, so a row {x, y, z} keeps x and y,
			// and a shorter row throws ArrayIndexOutOfBoundsException.
			bounds.add(new DefaultPoint(coord[0], coord[1]));
		}
		return this;
	}

	public Polygon build() {
		return new DefaultPolygon(bounds);
	}
}
