/*
 * Base for wrappers around another RPolygon: every polygon method forwards to the wrapped object,
 * so subclasses override only what they change.
 */
package org.welnoren.r2.packages.sp.polygon;

import org.util.r.object.RObjectDecorator;

public abstract class RPolygonDecorator extends RObjectDecorator implements
		RPolygon {

	protected RPolygonDecorator(RPolygon rObject) {
		super(rObject);
	}

	@Override
	public double getArea() {
		return getRPolygon().getArea();
	}

	@Override
	public double[][] getCoords() {
		return getRPolygon().getCoords();
	}

	protected RPolygon getRPolygon() {
		return (RPolygon) getRObject();
	}

	@Override
	public boolean isHole() {
		return getRPolygon().isHole();
	}

}
