/*
 * Factories for SpatialPointsDataFrame. One converts a Java FeatureSource into R and wraps the
 * result under the source's name. The other loads the meuse sample data shipped with sp and wraps
 * it under the default name.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame;

import lombok.SneakyThrows;

import org.welnoren.model2.feature.source.FeatureSource;
import org.rosuda.REngine.REngine;
import org.util.r.packages.sp.RSpUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.RVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public class SpatialPointsDataFrameUtils {

	@Deprecated
	public static SpatialPointsDataFrame getSpatialPointsDataFrame(
			REngine rEngine, FeatureSource featureSource) {
		RVariable rVariable = RVariableSpatialPointsDataFrameBuilder.getRVariableSpatialPointsDataFrameBuilder(
				rEngine).featureSource(featureSource).build();
		return SpatialPointsDataFrameBuilder.getSpatialPointsDataFrameBuilder(rEngine).rVariable(rVariable)
				.name(featureSource.getName()).build();
	}

	@SneakyThrows
	public static SpatialPointsDataFrame getSpatialPointsDataFrameMeuse(
			REngine rEngine) {
		// sp must be loaded before data(meuse), which puts meuse in the R workspace.
		REngineUtils.safeEval(rEngine, "library(sp)");
		REngineUtils.safeEval(rEngine, "data(meuse)");

		RVariable rMeuse = new RTemporaryVariable(rEngine, "meuse");
		// Copies meuse into a temporary variable; the global meuse is removed afterwards, so only
		// the copy remains.
		RVariableUtils.assignRVariable(rEngine, rMeuse,
				REngineUtils.safeEval(rEngine, "meuse"));
		RSpUtils.coordinates(rEngine, rMeuse, "~x + y");
		// The projection is passed as an R CRS expression string.
		RSpUtils.proj4String(rEngine, rMeuse, "CRS('EPSG:28992')");
		REngineUtils.safeEval(rEngine, "remove(meuse)");

		return SpatialPointsDataFrameBuilder.getSpatialPointsDataFrameBuilder(rEngine).rVariable(rMeuse)
				.build();
	}
}
