/*
 * Geometry visitor that turns a Polygon or MultiPolygon into an R Polygons variable tagged with
 * the id given at construction. The R work is done by RVariablePolygonsUtils. Every other geometry
 * kind throws UnsupportedOperationException. Callers pass the visitor to accept and then read
 * getRVariablePolygons.
 */
package org.welnoren.r.model2.feature.source.sp.polygons;

import net.sf.jga.fn.Visitable;

import org.welnoren.model2.geometry.GeometryVisitor;
import org.welnoren.model2.geometry.line.Line;
import org.welnoren.model2.geometry.multi.line.MultiLine;
import org.welnoren.model2.geometry.multi.point.MultiPoint;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.geometry.polygon.Polygon;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

public class RVariablePolygonsGeometryVisitor implements GeometryVisitor {

    private final REngine rEngine;
    private final Object id;
    /**
     * Holds the result of the last supported visit and is null until one succeeds. A second visit
     * replaces the reference.
     */
    private RVariable rVariablePolygons;

    public RVariablePolygonsGeometryVisitor(REngine rEngine, Object id) {
        this.rEngine = rEngine;
        this.id = id;
    }

    @Override
    public void visit(Line line) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(MultiLine multiLine) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(MultiPoint multiPoint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(MultiPolygon multiPolygon) {
        // All member polygons of the multipolygon go into one Polygons object under the same id.
        rVariablePolygons = RVariablePolygonsUtils.getRVariablePolygons(rEngine, id,
                multiPolygon);

    }

    @Override
    public void visit(Point point) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(Polygon polygon) {
        rVariablePolygons = RVariablePolygonsUtils.getRVariablePolygons(rEngine, id, polygon);
    }

    @Override
    public void visit(Visitable visitable) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null if no Polygon or MultiPolygon was visited.
     */
    public RVariable getRVariablePolygons() {
        return rVariablePolygons;
    }
}
