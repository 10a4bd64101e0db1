/*
 * Converts Java feature sources into R SpatialPolygons variables, and splits an existing R
 * SpatialPolygons object into one variable per polygon entry. Conversion runs through the
 * overloads in turn. First the features are split into parallel id and geometry sequences. Those
 * then become an intermediate R list, which is the Srl input to RVariableSpatialPolygonsBuilder.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_polygons;

import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.FeatureUtils;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.Geometry;
import org.welnoren.r.model2.feature.source.sp.polygons.RVariablePolygonsUtils;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.extract.RExtractVariableUtils;
import org.util.r.variable.slot.RSlotVariable;

public class RVariableSpatialPolygonsUtils {

	public static RVariable getRVariableSpatialPolygons(REngine rEngine,
			FeatureSource featureSource) {
		return getRVariableSpatialPolygons(rEngine,
				featureSource.getFeatures(),
				featureSource.getCoordinateSystem());
	}

	private static RVariable getRVariableSpatialPolygons(REngine rEngine,
			Iterable<Feature> features, CoordinateSystem coordinateSystem) {
		return getRVariableSpatialPolygons(rEngine,
				FeatureUtils.getFeaturesToIds(features),
				FeatureUtils.getFeaturesToGeometries(features),
				coordinateSystem);
	}

	/**
	 * The intermediate list is removed in the finally block whether building succeeds or throws.
	 * rSrl stays null when getRListPolygons itself fails, so the null check skips removal in that
	 * case.
	 */
	private static RVariable getRVariableSpatialPolygons(REngine rEngine,
			Iterable<Object> ids, Iterable<Geometry> geometries,
			CoordinateSystem coordinateSystem) {
		RVariable rSrl = null;
		try {
			rSrl = RVariablePolygonsUtils.getRListPolygons(rEngine, ids,
					geometries);
			return RVariableSpatialPolygonsBuilder
					.getRVariableSpatialPolygonsBuilder(rEngine).rSrl(rSrl)
					.coordinateSystem(coordinateSystem).build();
		} finally {
			if (rSrl != null) {
				rSrl.remove();
			}
		}
	}

	/**
	 * Reads the "polygons" slot of the given R object and returns one extract variable per element
	 * of that slot.
	 */
	public static Iterable<RVariable> polygons(REngine rEngine,
			RVariable rSpatialPolygons) {
		RVariable polygonsRVariable = new RSlotVariable(rEngine,
				rSpatialPolygons, "polygons");
		return RExtractVariableUtils.getRExtractVariables(rEngine,
				polygonsRVariable);
	}

}
