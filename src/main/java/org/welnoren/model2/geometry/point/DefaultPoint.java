/*
 * Immutable two-dimensional point; accept calls visit(Point) on a GeometryVisitor. Equality and
 * hashing come from reflection over x and y, so two points with the same coordinates are equal.
 */
package org.welnoren.model2.geometry.point;

import net.sf.jga.fn.Visitor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.welnoren.model2.geometry.GeometryVisitor;

public class DefaultPoint implements Point {

	private final double x;
	private final double y;

	public DefaultPoint(double x, double y) {
		this.x = x;
		this.y = y;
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
	public double getX() {
		return x;
	}

	@Override
	public double getY() {
		return y;
	}

	@Override
	public boolean equals(Object obj) {
		// EqualsBuilder compares doubles by their bits, so 0.0 and -0.0 differ while NaN equals
		// NaN.
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
