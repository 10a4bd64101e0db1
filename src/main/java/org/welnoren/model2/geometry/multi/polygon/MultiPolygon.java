/*
 * A geometry made of polygons, exposed as an ordered list.
 */
package org.welnoren.model2.geometry.multi.polygon;

import java.util.List;

import org.welnoren.model2.geometry.Geometry;
import org.welnoren.model2.geometry.polygon.Polygon;

public interface MultiPolygon extends Geometry {

	List<Polygon> getPolygons();
}
