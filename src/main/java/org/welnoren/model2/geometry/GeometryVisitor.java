/*
 * One typed visit per geometry kind. DefaultPoint, DefaultPolygon, DefaultMultiPoint and
 * DefaultMultiPolygon call the matching overload from accept when handed a GeometryVisitor, and
 * the generic Visitor visit otherwise.
 */
package org.welnoren.model2.geometry;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.geometry.line.Line;
import org.welnoren.model2.geometry.multi.line.MultiLine;
import org.welnoren.model2.geometry.multi.point.MultiPoint;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.geometry.polygon.Polygon;

public interface GeometryVisitor extends Visitor {

	void visit(Line line);

	void visit(MultiLine multiLine);

	void visit(MultiPoint multiPoint);

	void visit(MultiPolygon multiPolygon);

	void visit(Point point);

	void visit(Polygon polygon);
}
