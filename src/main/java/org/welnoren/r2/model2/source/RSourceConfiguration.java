/*
 * Declares R-backed sources as prototype beans. Each getBean call with an engine, an R variable
 * and a name builds a new source from those arguments. Points and polygons go through their
 * builders, while multipoints and pixels are constructed directly.
 */
package org.welnoren.r2.model2.source;

import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.util.r.variable.RVariable;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameBuilder;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons_data_frame.SpatialPolygonsDataFrameBuilder;
import org.welnoren.r2.model2.source.feature.multi_points.SpatialMultiPointsDataFrameSource;
import org.welnoren.r2.model2.source.feature.point.SpatialPointsDataFrameSource;
import org.welnoren.r2.model2.source.feature.polygon.SpatialPolygonsDataFrameSource;
import org.welnoren.r2.model2.source.raster.pixels.SpatialPixelsDataFrameSource;
import org.welnoren.r2.packages.sp.spatial.multi_points.data_frame.DefaultRSpatialMultiPointsDataFrame;
import org.welnoren.r2.packages.sp.spatial.pixels.data_frame.DefaultRSpatialPixelsDataFrame;

/**
 * The R-backed sources wrapping an R variable that already holds the sp object: (engine, variable, source name).
 * Each takes over the variable and removes it on remove().
 */
@Configuration
@Profile("R")
public class RSourceConfiguration {

	/**
	 * Prototype scope means no instance is cached: each request wraps the given variable in a new
	 * SpatialPointsDataFrame source.
	 */
	@Bean
	@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
	public SpatialPointsDataFrameSource spatialPointsDataFrameSource(REngine rEngine, RVariable rVariable,
			String name) {
		return SpatialPointsDataFrameBuilder.getSpatialPointsDataFrameBuilder(rEngine).rVariable(rVariable)
				.name(name).build();
	}

	/**
	 * Constructs the multipoints source directly, with no builder.
	 */
	@Bean
	@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
	public SpatialMultiPointsDataFrameSource spatialMultiPointsDataFrameSource(REngine rEngine,
			RVariable rVariable, String name) {
		return new DefaultRSpatialMultiPointsDataFrame(rEngine, rVariable, name);
	}

	/**
	 * Built like the points bean, through the polygons builder, with the variable and name given.
	 */
	@Bean
	@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
	public SpatialPolygonsDataFrameSource spatialPolygonsDataFrameSource(REngine rEngine, RVariable rVariable,
			String name) {
		return SpatialPolygonsDataFrameBuilder.getSpatialPolygonsDataFrameBuilder(rEngine).rVariable(rVariable)
				.name(name).build();
	}

	/**
	 * The pixels constructor may throw R engine exceptions. Spring reports them as a failure to
	 * create the bean.
	 */
	@Bean
	@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
	public SpatialPixelsDataFrameSource spatialPixelsDataFrameSource(REngine rEngine, RVariable rVariable,
			String name) throws REXPMismatchException, REngineException {
		return new DefaultRSpatialPixelsDataFrame(rEngine, rVariable, name);
	}
}
