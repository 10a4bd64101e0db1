/*
 * Exposes an R numeric coordinate vector as a Point, reading x from its first element and y from
 * its second on every call; a non-numeric vector makes both getters throw
 * UnsupportedOperationException.
 */
package org.welnoren.r.model2.geometry;

import lombok.SneakyThrows;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.geometry.GeometryVisitor;
import org.welnoren.model2.geometry.point.Point;
import org.rosuda.REngine.REXP;

public class RPoint implements Point {

	private final REXP coords;

	/**
	 * Uses the GeometryVisitor overload when the visitor supports it, and the generic visit
	 * otherwise.
	 */
	public void accept(Visitor visitor) {
		if (visitor instanceof GeometryVisitor) {
			((GeometryVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	@SneakyThrows
	public double getX() {
		if (!coords.isNumeric()) {
			throw new UnsupportedOperationException();
		}
		return coords.asDoubles()[0];
	}

	@Override
	@SneakyThrows
	public double getY() {
		if (!coords.isNumeric()) {
			throw new UnsupportedOperationException();
		}
		return coords.asDoubles()[1];
	}

	public RPoint(REXP coords) {
		this.coords = coords;
	}

}
