/*
 * Pulls x or y coordinate arrays out of JTS points or a polygon's exterior ring, and builds the
 * bounding envelope of points. Each array keeps the iteration or ring order, so the x and y arrays
 * of the same input line up index by index.
 */
package org.welnoren.geometry;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.primitives.Doubles;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

/**
 * Coordinate arrays of JTS geometries, in iteration order.
 */
public final class GeometryUtils {

	public static double[] locationsToXArray(Iterable<Point> locations) {
		// Iterables.transform is lazy; copying into a list evaluates getX once per point before
		// unboxing.
		return Doubles.toArray(ImmutableList.copyOf(Iterables.transform(locations, Point::getX)));
	}

	public static double[] locationsToYArray(Iterable<Point> locations) {
		return Doubles.toArray(ImmutableList.copyOf(Iterables.transform(locations, Point::getY)));
	}

	/**
	 * The x coordinates of the exterior ring.
	 */
	public static double[] polygonToXArray(Polygon polygon) {
		// A JTS ring is closed and repeats its first coordinate at the end, so a square gives 5
		// values.
		Coordinate[] coordinates = polygon.getExteriorRing().getCoordinates();
		double[] xs = new double[coordinates.length];
		for (int i = 0; i < coordinates.length; i++) {
			xs[i] = coordinates[i].x;
		}
		return xs;
	}

	public static double[] polygonToYArray(Polygon polygon) {
		Coordinate[] coordinates = polygon.getExteriorRing().getCoordinates();
		double[] ys = new double[coordinates.length];
		for (int i = 0; i < coordinates.length; i++) {
			ys[i] = coordinates[i].y;
		}
		return ys;
	}

	public static Envelope locationsToEnvelope(Iterable<Point> locations) {
		// A new Envelope starts empty, so no locations give an envelope whose isNull() is true.
		Envelope envelope = new Envelope();
		for (Point location : locations) {
			envelope.expandToInclude(location.getCoordinate());
		}
		return envelope;
	}
}
