/*
 * Converts a contour of one of three kinds into sp SpatialPolygons held in an R session. Each
 * visit first derives a feature source from the contour and the source given at construction, then
 * passes that source to a SpatialPolygonsProvider, which builds the polygons in R or reuses
 * existing ones. Callers accept this visitor on a contour and then read getSpatialPolygons.
 */
package org.welnoren.r.model2.contour;

import org.welnoren.model2.contour.Contour;
import org.welnoren.model2.contour.convex_hull.ConvexHullContour;
import org.welnoren.model2.contour.file.csv.CsvContour;
import org.welnoren.model2.contour.file.shapefile.ShapefileContour;
import org.welnoren.model2.contour.visitor.ContourAdapter;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.contour.ContourFeatureSourceVisitor;
import org.welnoren.r.model2.feature.source.SpatialPolygonsProvider;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.rosuda.REngine.REngine;

public class ContourSpatialPolygonsVisitor extends ContourAdapter {

    /**
     * Stays null until one of the three visit methods runs, and each later visit replaces it.
     */
    private SpatialPolygons spatialPolygons;
    private final FeatureSource source;
    private final REngine rEngine;

    public ContourSpatialPolygonsVisitor(FeatureSource source,
	    REngine rEngine) {
	this.source = source;
	this.rEngine = rEngine;
    }

    @Override
    public void visit(ConvexHullContour convexHullContour) {
	visitContour(convexHullContour);
    }

    @Override
    public void visit(CsvContour csvContour) {
	visitContour(csvContour);
    }

    @Override
    public void visit(ShapefileContour shapefileContour) {
	visitContour(shapefileContour);
    }

    /**
     * Dispatches twice: once on the contour's type to get a feature source, then on that source's
     * type, so whether R builds new polygons or reuses existing ones depends on what the contour
     * produced.
     */
    private void visitContour(Contour contour) {
	ContourFeatureSourceVisitor contourFeatureSourceVisitor = new ContourFeatureSourceVisitor(
		source);
	contour.accept(contourFeatureSourceVisitor);
	FeatureSource contourFeatureSource = contourFeatureSourceVisitor
		.getFeatureSource();
	SpatialPolygonsProvider rFeatureSourceSpatialPolygonsVisitor = new SpatialPolygonsProvider(
		rEngine);
	contourFeatureSource.accept(rFeatureSourceSpatialPolygonsVisitor);
	spatialPolygons = rFeatureSourceSpatialPolygonsVisitor.getSpatialPolygons();
    }

    /**
     * Returns null if the contour's type was not one of the three handled here.
     */
    public SpatialPolygons getSpatialPolygons() {
	return spatialPolygons;
    }

}
