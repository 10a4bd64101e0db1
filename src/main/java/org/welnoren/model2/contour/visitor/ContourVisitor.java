/*
 * Visitor with one typed visit per contour kind; the default contour classes call the matching one
 * from accept when given such a visitor.
 */
package org.welnoren.model2.contour.visitor;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.contour.convex_hull.ConvexHullContour;
import org.welnoren.model2.contour.file.csv.CsvContour;
import org.welnoren.model2.contour.file.shapefile.ShapefileContour;

public interface ContourVisitor extends Visitor {

	void visit(ConvexHullContour convexHullContour);

	void visit(CsvContour csvContour);

	void visit(ShapefileContour shapefileContour);
}
