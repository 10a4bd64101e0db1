/*
 * Axis-aligned extent given by its minimum and maximum x and y.
 */
package org.welnoren.model2.geometry.bbox;

public interface BoundingBox {

	double getXMin();

	double getXMax();

	double getYMin();

	double getYMax();
}
