package org.welnoren.r2.model2.source.supplier;

import org.rosuda.REngine.REngine;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameUtils;
import org.welnoren.r2.model2.source.feature.RFeatureSource;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons_data_frame.SpatialPolygonsDataFrameUtils;
import org.welnoren.r2.model2.source.visitor.RSourceAdapter;

/**
 * The R counterpart of a visited feature source: an R source is taken as it is, a Java source of points becomes a
 * SpatialPointsDataFrame and one of (multi) polygons a SpatialPolygonsDataFrame. Other geometries are rejected.
 */
@Component("rFeatureSourceSupplier")
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@Profile("R")
public class DefaultRFeatureSourceSupplier extends RSourceAdapter implements RFeatureSourceSupplier {

	private final REngine rEngine;

	private RFeatureSource rFeatureSource;

	public DefaultRFeatureSourceSupplier(REngine rEngine) {
		this.rEngine = rEngine;
	}

	@Override
	public void visit(FeatureSource featureSource) {
		if (Point.class.isAssignableFrom(featureSource.getGeometryAttribute().getBinding())) {
			rFeatureSource = SpatialPointsDataFrameUtils.getSpatialPointsDataFrame(rEngine, featureSource);
		} else if (SpatialPolygonsDataFrameUtils.isPolygonal(featureSource)) {
			rFeatureSource = SpatialPolygonsDataFrameUtils.getSpatialPolygonsDataFrame(rEngine, featureSource);
		} else {
			super.visit(featureSource);
		}
	}

	@Override
	public void visit(RFeatureSource featureSource) {
		rFeatureSource = featureSource;
	}

	/**
	 * Null until a feature source has been visited.
	 */
	@Override
	public RFeatureSource get() {
		return rFeatureSource;
	}
}
