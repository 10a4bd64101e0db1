/*
 * Read-only view of an R Polygons object: its area, its ID and the polygons it groups.
 */
package org.welnoren.r2.packages.sp.polygons;

import java.util.List;

import org.welnoren.r2.packages.sp.polygon.RPolygon;
import org.util.r.object.RObject;

public interface RPolygons extends RObject {

	double getArea();

	String getId();

	List<RPolygon> getRPolygonList();

}
