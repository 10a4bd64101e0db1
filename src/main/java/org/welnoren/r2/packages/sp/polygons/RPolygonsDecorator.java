/*
 * Forwards every RPolygons call to a wrapped instance, so a subclass overrides only the calls it
 * wants to change.
 */
package org.welnoren.r2.packages.sp.polygons;

import java.util.List;

import org.welnoren.r2.packages.sp.polygon.RPolygon;
import org.util.r.object.RObjectDecorator;

public abstract class RPolygonsDecorator extends RObjectDecorator implements RPolygons {

	protected RPolygonsDecorator(RPolygons rPolygons) {
		super(rPolygons);
	}

	@Override
	public double getArea() {
		return getRPolygons().getArea();
	}

	@Override
	public String getId() {
		return getRPolygons().getId();
	}

	@Override
	public List<RPolygon> getRPolygonList() {
		return getRPolygons().getRPolygonList();
	}

	/**
	 * The cast holds because the constructor accepts only an RPolygons.
	 */
	protected RPolygons getRPolygons() {
		return (RPolygons) getRObject();
	}

}
