/*
 * Visitor over the three R sp wrapper types, letting callers branch on whether a source is a
 * points data frame, plain polygons or a polygons data frame.
 */
package org.welnoren.r.model2.feature.source;

import net.sf.jga.fn.Visitor;

import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrame;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons_data_frame.SpatialPolygonsDataFrame;

public interface RFeatureSourceVisitor extends Visitor {

    void visit(SpatialPointsDataFrame spatialPointsDataFrame);

    void visit(SpatialPolygons spatialPolygons);

    void visit(SpatialPolygonsDataFrame spatialPolygonsDataFrame);

}
