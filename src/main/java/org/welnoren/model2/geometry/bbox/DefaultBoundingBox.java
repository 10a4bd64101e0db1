/*
 * Immutable box that stores the four limits as passed, in the order xMin, xMax, yMin, yMax; the
 * box that getBoundingBox makes for a source without features keeps xMin at positive infinity and
 * xMax at negative infinity.
 */
package org.welnoren.model2.geometry.bbox;

public class DefaultBoundingBox implements BoundingBox {

	private final double xMin, xMax, yMin, yMax;

	public DefaultBoundingBox(double xMin, double xMax, double yMin, double yMax) {
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;
		this.yMax = yMax;
	}

	@Override
	public double getXMin() {
		return xMin;
	}

	@Override
	public double getXMax() {
		return xMax;
	}

	@Override
	public double getYMin() {
		return yMin;
	}

	@Override
	public double getYMax() {
		return yMax;
	}
}
