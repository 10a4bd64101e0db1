package org.welnoren.model2.geometry.point;

import com.google.common.collect.Iterables;

import org.welnoren.model2.geometry.Geometry;

/**
 * Lazy views of point coordinates, in the order of the given points.
 */
public final class PointUtils {

	public static Iterable<Double> getPointsToXs(Iterable<Point> points) {
		return Iterables.transform(points, Point::getX);
	}

	public static Iterable<Double> getPointsToYs(Iterable<Point> points) {
		return Iterables.transform(points, Point::getY);
	}

	public static Iterable<Double> getGeometriesToXs(Iterable<Geometry> geometries) {
		return getPointsToXs(getGeometriesToPoints(geometries));
	}

	public static Iterable<Double> getGeometriesToYs(Iterable<Geometry> geometries) {
		return getPointsToYs(getGeometriesToPoints(geometries));
	}

	/**
	 * Every geometry must be a point; any other geometry throws UnsupportedOperationException.
	 */
	public static Iterable<Point> getGeometriesToPoints(Iterable<Geometry> geometries) {
		return Iterables.transform(geometries, geometry -> {
			if (!(geometry instanceof Point)) {
				throw new UnsupportedOperationException("Not a point: " + geometry);
			}
			return (Point) geometry;
		});
	}
}
