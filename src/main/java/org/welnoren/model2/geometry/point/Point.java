/*
 * A geometry with an x and a y coordinate.
 */
package org.welnoren.model2.geometry.point;

import org.welnoren.model2.geometry.Geometry;

public interface Point extends Geometry {

	double getX();

	double getY();
}
