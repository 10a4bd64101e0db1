/*
 * Obtains sp SpatialPolygons for a source. A plain FeatureSource is converted in R through
 * SpatialPolygonsUtils, an existing SpatialPolygons is passed through, and the two data-frame
 * wrappers are rejected. Callers accept this visitor on a source and then read getSpatialPolygons.
 */
package org.welnoren.r.model2.feature.source;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.source.visitor.SourceAdapter;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrame;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygonsUtils;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons_data_frame.SpatialPolygonsDataFrame;
import org.rosuda.REngine.REngine;

public class SpatialPolygonsProvider extends SourceAdapter implements
	RFeatureSourceVisitor {

    /**
     * Stays null until a handled visit runs.
     */
    private SpatialPolygons spatialPolygons;
    private final REngine rEngine;

    public SpatialPolygonsProvider(REngine rEngine) {
	this.rEngine = rEngine;
    }

    @Override
    public void visit(FeatureSource featureSource) {
	spatialPolygons = SpatialPolygonsUtils
		.getSpatialPolygons(rEngine, featureSource);
    }

    @Override
    public void visit(
	    SpatialPointsDataFrame spatialPointsDataFrame) {
	// A points data frame cannot supply polygons, so this visit always throws.
	throw new UnsupportedOperationException();
    }

    @Override
    public void visit(SpatialPolygons spatialPolygons) {
	// Reuses the existing R object as it is, without evaluating anything in R.
	this.spatialPolygons = spatialPolygons;
    }

    @Override
    public void visit(
	    SpatialPolygonsDataFrame spatialPolygonsDataFrame) {
	// Rejected in the same way as the points data frame.
	throw new UnsupportedOperationException();
    }

    public SpatialPolygons getSpatialPolygons() {
	return spatialPolygons;
    }

}
