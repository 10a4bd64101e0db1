/*
 * Immutable polygon keeping an ordered copy of its ring of points, closed and oriented just as the
 * caller gave it. accept routes a GeometryVisitor to visit(Polygon). Equality compares the rings
 * point by point, so the same ring begun at another vertex is unequal.
 */
package org.welnoren.model2.geometry.polygon;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.geometry.GeometryVisitor;
import org.welnoren.model2.geometry.point.Point;

public class DefaultPolygon implements Polygon {

	private final List<Point> bounds;

	public DefaultPolygon(Iterable<? extends Point> bounds) {
		this.bounds = ImmutableList.copyOf(bounds);
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor instanceof GeometryVisitor) {
			((GeometryVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public List<Point> getBounds() {
		return bounds;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DefaultPolygon && bounds.equals(((DefaultPolygon) obj).bounds);
	}

	@Override
	public int hashCode() {
		return bounds.hashCode();
	}
}
