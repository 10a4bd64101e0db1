/*
 * Pushes a Java feature source into R as a SpatialPolygons variable, then wraps that variable in a
 * SpatialPolygons whose features are re-read from R.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_polygons;

import org.welnoren.model2.feature.source.FeatureSource;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

public class SpatialPolygonsUtils {

	public static SpatialPolygons getSpatialPolygons(REngine rEngine,
			FeatureSource featureSource) {
		RVariable rSpatialPolygons = RVariableSpatialPolygonsUtils
				.getRVariableSpatialPolygons(rEngine, featureSource);
		return SpatialPolygonsBuilder.getSpatialPolygonsBuilder(rEngine)
				.rVariable(rSpatialPolygons).build();
	}

}
