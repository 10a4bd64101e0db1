/*
 * Stateless coordinate system for unreferenced coordinates: the unit is the dimensionless ONE, and
 * every NoneCoordinateSystem instance equals every other and shares one hash.
 */
package org.welnoren.model2.coordinate_system.none;

import javax.measure.Unit;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.coordinate_system.visitor.CoordinateSystemVisitor;

import tech.units.indriya.AbstractUnit;

public class DefaultNoneCoordinateSystem implements NoneCoordinateSystem {

	@Override
	public void accept(Visitor visitor) {
		// A CoordinateSystemVisitor gets visit(NoneCoordinateSystem); other visitors get
		// visit(Visitable).
		if (visitor instanceof CoordinateSystemVisitor) {
			((CoordinateSystemVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public Unit<?> getUnit() {
		return AbstractUnit.ONE;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof NoneCoordinateSystem;
	}

	@Override
	public int hashCode() {
		return NoneCoordinateSystem.class.hashCode();
	}
}
