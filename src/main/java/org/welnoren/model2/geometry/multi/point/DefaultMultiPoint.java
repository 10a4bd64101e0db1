/*
 * Immutable multi point holding an ordered copy of the given points; accept calls
 * visit(MultiPoint) on a GeometryVisitor. Equality compares the point lists in order, so the same
 * points in another order are unequal.
 */
package org.welnoren.model2.geometry.multi.point;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.geometry.GeometryVisitor;
import org.welnoren.model2.geometry.point.Point;

public class DefaultMultiPoint implements MultiPoint {

	private final List<Point> points;

	public DefaultMultiPoint(Iterable<? extends Point> points) {
		this.points = ImmutableList.copyOf(points);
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
	public boolean equals(Object obj) {
		return obj instanceof DefaultMultiPoint && points.equals(((DefaultMultiPoint) obj).points);
	}

	@Override
	public int hashCode() {
		return points.hashCode();
	}
}
