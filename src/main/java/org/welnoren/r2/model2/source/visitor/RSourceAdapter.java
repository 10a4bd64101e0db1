/*
 * Gives a default for every R-specific visit overload, and each one passes its source one level up
 * the type tree. The five concrete raster kinds go to RRasterSource and the three feature kinds go
 * to RFeatureSource. Both of those go to RSource, which ends in SourceAdapter's visit(Source). A
 * subclass overrides only the level it needs and still receives every more specific type. For
 * example, a SpatialPointsDataFrameSource travels to RFeatureSource, then RSource, then Source.
 */
package org.welnoren.r2.model2.source.visitor;

import org.welnoren.model2.source.Source;
import org.welnoren.model2.source.visitor.SourceAdapter;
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

public abstract class RSourceAdapter extends SourceAdapter implements RSourceVisitor {
    
    @Override
    public void visit(RasterBrickSource rasterBrickSource) {
        // The cast is what picks the parent overload at compile time. Without it the call would
        // resolve to this same method and recurse without end.
        visit((RRasterSource) rasterBrickSource);
    }

    @Override
    public void visit(RasterLayerSource rasterLayerSource) {
        visit((RRasterSource) rasterLayerSource);
    }

    @Override
    public void visit(RasterStackSource rasterStackSource) {
        visit((RRasterSource) rasterStackSource);
    }

    @Override
    public void visit(RFeatureSource featureSource) {
        // Feature sources continue as plain RSource.
        visit((RSource) featureSource);
    }

    @Override
    public void visit(RRasterSource rasterSource) {
        // RRasterSource also extends RasterSource, but this chain passes it on as an RSource.
        visit((RSource) rasterSource);
    }

    @Override
    public void visit(RSource source) {
        // Every chain here ends in this call to the base visit(Source).
        visit((Source) source);
    }

    @Override
    public void visit(SpatialGridDataFrameSource spatialGridDataFrameSource) {
        visit((RRasterSource) spatialGridDataFrameSource);
    }

    @Override
    public void visit(SpatialMultiPointsDataFrameSource spatialMultiPointsDataFrameSource) {
        // The multi-point chain goes SpatialMultiPointsDataFrameSource, then RFeatureSource, then
        // RSource, then Source.
        visit((RFeatureSource) spatialMultiPointsDataFrameSource);
    }

    @Override
    public void visit(SpatialPixelsDataFrameSource spatialPixelsDataFrameSource) {
        // Pixel frames are routed like the other raster kinds.
        visit((RRasterSource) spatialPixelsDataFrameSource);
    }

    @Override
    public void visit(SpatialPointsDataFrameSource spatialPointsDataFrameSource) {
        visit((RFeatureSource) spatialPointsDataFrameSource);
    }

    @Override
    public void visit(SpatialPolygonsDataFrameSource spatialPolygonsDataFrameSource) {
        visit((RFeatureSource) spatialPolygonsDataFrameSource);
    }
    
}
