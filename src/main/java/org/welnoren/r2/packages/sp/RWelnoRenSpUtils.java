/*
 * Static helpers that tie model objects to sp data in an R session: the R CRS expression for a
 * coordinate system, the attributes in a spatial data frame's data slot, and a polygons variable's
 * convex hull wrapped as SpatialPolygons.
 */
package org.welnoren.r2.packages.sp;

import com.google.common.collect.ImmutableList;

import java.util.List;

import lombok.SneakyThrows;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.r.model2.attribute.RAttributeUtils;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygonsBuilder;
import org.rosuda.REngine.REngine;
import org.util.r.RDataFrameUtils;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.packages.base.RBaseEvalUtils;
import org.util.r2.rengine.REngineUtils;

public class RWelnoRenSpUtils {

	public static String getProj4String(CoordinateSystem coordinateSystem) {
		Proj4StringProvider proj4StringProvider = new Proj4StringProvider();
		coordinateSystem.accept(proj4StringProvider);
		return proj4StringProvider.getProj4String();
	}

	public static List<Attribute> getSpatialDataAttributes(REngine rEngine,
			RVariable rSpatialDataFrame) {
		// The attribute table of an sp data frame lives in its data slot, so attributes are read
		// from that slot rather than from the spatial object itself.
		RSlotVariable rSpatialDataDataFrame = new RSlotVariable(rEngine,
				rSpatialDataFrame, "data");
		return getSpatialDataFrameAttributes(rEngine, rSpatialDataDataFrame);
	}

	private static List<Attribute> getSpatialDataFrameAttributes(
			REngine rEngine, RVariable rDataFrame) {
		// Column names and column variables are passed as two parallel inputs; the result is an
		// immutable copy, and Guava rejects null elements.
		return ImmutableList.copyOf(
				RAttributeUtils.getRAttributes(rEngine,
						RBaseEvalUtils.namesEval(rEngine, rDataFrame),
						RDataFrameUtils.getRDataFrameVariables(rEngine,
								rDataFrame)));
	}

	/**
	 * SneakyThrows lets checked exceptions from the R call leave this method without being
	 * declared.
	 */
	@SneakyThrows
	private static SpatialPolygons getSpatialPolygonsConvexHull(
			REngine rEngine, RVariable rSpatialPolygons) {
		RVariable rSpatialPolygonsConvexHull = new RTemporaryVariable(
				rEngine, "spatialPolygonsConvexHull");
		String convexHullCmd = String.format(
				"%s <- ConvexHull(%s)",
				rSpatialPolygonsConvexHull.getName(),
				rSpatialPolygons.getName());
		// The hull is first assigned to a temporary variable so that the builder can wrap it by
		// name.
		REngineUtils.safeEval(rEngine, convexHullCmd);
		return SpatialPolygonsBuilder.getSpatialPolygonsBuilder(rEngine)
				.rVariable(rSpatialPolygonsConvexHull).build();
	}

	public static SpatialPolygons getSpatialPolygonsConvexHull(
			RObject rSpatialPolygons) {
		return getSpatialPolygonsConvexHull(rSpatialPolygons.getREngine(),
				rSpatialPolygons.getRVariable());
	}

}
