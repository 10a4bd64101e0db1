/*
 * Stateless convex hull contour: it equals any ConvexHullContour, of whatever class, and all
 * instances share one class-based hash code.
 */
package org.welnoren.model2.contour.convex_hull;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.contour.visitor.ContourVisitor;

public class DefaultConvexHullContour implements ConvexHullContour {

	@Override
	public void accept(Visitor visitor) {
		// A ContourVisitor gets visit(ConvexHullContour); other visitors get visit(Visitable).
		if (visitor instanceof ContourVisitor) {
			((ContourVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ConvexHullContour;
	}

	@Override
	public int hashCode() {
		return ConvexHullContour.class.hashCode();
	}
}
