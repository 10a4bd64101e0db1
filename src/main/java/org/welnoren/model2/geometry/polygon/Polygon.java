package org.welnoren.model2.geometry.polygon;

import java.util.List;

import org.welnoren.model2.geometry.Geometry;
import org.welnoren.model2.geometry.point.Point;

public interface Polygon extends Geometry {

	/**
	 * The ring of vertices, in order.
	 */
	List<Point> getBounds();
}
