/*
 * Read access to an sp polygon's vertex matrix, hole flag and area.
 */
package org.welnoren.r2.packages.sp.polygon;

import org.util.r.object.RObject;

public interface RPolygon extends RObject {

	double[][] getCoords();

	boolean isHole();

	double getArea();

}
