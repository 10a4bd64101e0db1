/*
 * Tests whether a feature source holds polygons, and copies such a source into R as a
 * SpatialPolygonsDataFrame whose data rows follow the polygons.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_polygons_data_frame;

import lombok.SneakyThrows;

import org.rosuda.REngine.REngine;
import org.util.r.RDataFrameUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.collection.RVariableCollection;
import org.util.r.variable.collection.RVariableCollectionUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.FeatureSourceUtils;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.polygon.Polygon;
import org.welnoren.r.model2.feature.source.RFeatureSourceUtils;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.RVariableSpatialPolygonsUtils;

public class SpatialPolygonsDataFrameUtils {

	public static boolean isPolygonal(FeatureSource featureSource) {
		// A source bound to MultiPolygon counts as polygonal too; any binding that is neither a
		// Polygon nor a MultiPolygon subtype gives false.
		Class<?> binding = featureSource.getGeometryAttribute().getBinding();
		return Polygon.class.isAssignableFrom(binding) || MultiPolygon.class.isAssignableFrom(binding);
	}

	/**
	 * Writes the polygons and the data attributes of the source into an R SpatialPolygonsDataFrame (row names are
	 * the feature ids) and reads it back under the source's name. The intermediate R objects are removed.
	 */
	@SneakyThrows
	public static SpatialPolygonsDataFrame getSpatialPolygonsDataFrame(REngine rEngine, FeatureSource featureSource) {
		RVariable rSpatialPolygons = RVariableSpatialPolygonsUtils.getRVariableSpatialPolygons(rEngine, featureSource);
		RVariable rData = new RTemporaryVariable(rEngine, "data");
		// Stays null until the copy succeeds, so the finally block only removes vectors that were
		// actually created.
		RVariableCollection rAttributeVectors = null;
		try {
			// The data frame starts with no columns and one row per polygon, with row names taken
			// from the polygon IDs, so the row count matches the polygons.
			REngineUtils.safeEval(rEngine, String.format(
					"%s <- data.frame(row.names = sapply(%s@polygons, slot, 'ID'))", rData.getName(),
					rSpatialPolygons.getName()));
			rAttributeVectors = RVariableCollectionUtils.copyOfRVariables(rEngine,
					RFeatureSourceUtils.toRAttributeVectors(rEngine, featureSource));
			// Adds one column per attribute name, taken in the order of the copied attribute
			// vectors.
			RDataFrameUtils.addColumnsToDataFrame(rEngine, rData,
					FeatureSourceUtils.featureSourceToAttributeNames(featureSource), rAttributeVectors);
			RVariable rSpatialPolygonsDataFrame = new RTemporaryVariable(rEngine, "spatialPolygonsDataFrame");
			// match.ID = FALSE pairs polygons and data rows by position rather than by comparing
			// IDs.
			REngineUtils.safeEval(rEngine, String.format("%s <- SpatialPolygonsDataFrame(%s, %s, match.ID = FALSE)",
					rSpatialPolygonsDataFrame.getName(), rSpatialPolygons.getName(), rData.getName()));
			// rSpatialPolygonsDataFrame is the only R object not removed in finally, so the
			// returned source can still refer to it.
			return SpatialPolygonsDataFrameBuilder.getSpatialPolygonsDataFrameBuilder(rEngine)
					.rVariable(rSpatialPolygonsDataFrame).name(featureSource.getName()).build();
		} finally {
			// Cleanup runs whether the evaluation succeeds or throws. If the failure comes before
			// the copy, rAttributeVectors is still null and is skipped.
			if (rAttributeVectors != null) {
				rAttributeVectors.remove();
			}
			rData.remove();
			rSpatialPolygons.remove();
		}
	}
}
