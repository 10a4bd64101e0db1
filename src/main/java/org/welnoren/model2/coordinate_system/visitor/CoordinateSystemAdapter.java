/*
 * Visitor base whose visits all throw UnsupportedOperationException; WellKnownTextProvider, for
 * example, overrides only the generic kind, so visiting an EPSG or none system with it throws.
 */
package org.welnoren.model2.coordinate_system.visitor;

import net.sf.jga.fn.Visitable;

import org.welnoren.model2.coordinate_system.epsg.EpsgCoordinateSystem;
import org.welnoren.model2.coordinate_system.generic.GenericCoordinateSystem;
import org.welnoren.model2.coordinate_system.none.NoneCoordinateSystem;

/**
 * Rejects every coordinate system; subclasses override the kinds they handle.
 */
public class CoordinateSystemAdapter implements CoordinateSystemVisitor {

	@Override
	public void visit(EpsgCoordinateSystem epsgCoordinateSystem) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void visit(GenericCoordinateSystem genericCoordinateSystem) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void visit(NoneCoordinateSystem noneCoordinateSystem) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void visit(Visitable visitable) {
		// Reached only by a direct call, since each coordinate system's accept picks a typed visit
		// for any CoordinateSystemVisitor.
		throw new UnsupportedOperationException();
	}
}
