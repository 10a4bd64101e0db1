/*
 * Adds to SourceVisitor one visit overload per R source type. There are five raster kinds (brick,
 * layer, stack, grid, pixels), three feature kinds (multi points, points, polygons) and their
 * parents RRasterSource, RFeatureSource and RSource. The overload that runs is picked at compile
 * time from the declared type of the argument, so a call reaches the specific method only when the
 * source is passed as its own interface type.
 */
package org.welnoren.r2.model2.source.visitor;

import org.welnoren.model2.source.visitor.SourceVisitor;
import org.welnoren.r2.model2.source.RSource;
import org.welnoren.r2.model2.source.feature.RFeatureSource;
import org.welnoren.r2.model2.source.feature.multi_points.SpatialMultiPointsDataFrameSource;
import org.welnoren.r2.model2.source.feature.point.SpatialPointsDataFrameSource;
import org.welnoren.r2.model2.source.feature.polygon.SpatialPolygonsDataFrameSource;
import org.welnoren.r2.model2.source.raster.RRasterSource;
import org.welnoren.r2.model2.source.raster.brick.RasterBrickSource;
import org.welnoren.r2.model2.source.raster.grid.SpatialGridDataFrameSource;
import org.welnoren.r2.model2.source.raster.layer.RasterLayerSource;
import org.welnoren.r2.model2.source.raster.pixels.SpatialPixelsDataFrameSource;
import org.welnoren.r2.model2.source.raster.stack.RasterStackSource;

/**
 * Visitor de RSource
 *
 */
public interface RSourceVisitor extends SourceVisitor {

    void visit(RasterBrickSource rasterBrickSource);
    
    void visit(RasterLayerSource rasterLayerSource);
    
    void visit(RasterStackSource rasterStackSource);
    
    /**
     * Common parent of the three feature overloads.
     */
    void visit(RFeatureSource featureSource);
    
    /**
     * Common parent of the five raster overloads.
     */
    void visit(RRasterSource rasterSource);
    
    /**
     * Root of both the raster and the feature branches in this interface.
     */
    void visit(RSource source);
    
    void visit(SpatialGridDataFrameSource spatialGridDataFrameSource);
    
    void visit(SpatialMultiPointsDataFrameSource spatialMultiPointsDataFrameSource);
    
    void visit(SpatialPixelsDataFrameSource spatialPixelsDataFrameSource);
    
    void visit(SpatialPointsDataFrameSource spatialPointsDataFrameSource);
    
    void visit(SpatialPolygonsDataFrameSource spatialPolygonsDataFrameSource);
    
}
