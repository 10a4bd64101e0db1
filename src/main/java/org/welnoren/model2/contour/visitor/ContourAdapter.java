/*
 * Visitor base whose visits all throw UnsupportedOperationException, so a subclass that overrides
 * some kinds fails at run time on the others instead of ignoring them.
 */
package org.welnoren.model2.contour.visitor;

import net.sf.jga.fn.Visitable;

import org.welnoren.model2.contour.convex_hull.ConvexHullContour;
import org.welnoren.model2.contour.file.csv.CsvContour;
import org.welnoren.model2.contour.file.shapefile.ShapefileContour;

/**
 * Rejects every contour; subclasses override the kinds they handle.
 */
public class ContourAdapter implements ContourVisitor {

	@Override
	public void visit(ConvexHullContour convexHullContour) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void visit(CsvContour csvContour) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void visit(ShapefileContour shapefileContour) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void visit(Visitable visitable) {
		// Reached only by a direct call, since the contour accept methods pick the typed visit for
		// any ContourVisitor.
		throw new UnsupportedOperationException();
	}
}
