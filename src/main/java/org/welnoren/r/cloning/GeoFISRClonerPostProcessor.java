/*
 * Configures each Cloner bean once the Spring container has initialised it, by registering
 * dedicated fast cloners for spatial points data frames, spatial polygons and the opportunity
 * process model. Deep clones of those three types then go through the matching cloner instead of
 * the library's generic field-by-field copy.
 */
package org.welnoren.r.cloning;

import com.rits.cloning.Cloner;

import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrame;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameCloner;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygonsCloner;
import org.welnoren.r.model2.process.opportunity.ROpportunityProcessCloner;
import org.welnoren.r.model2.process.opportunity.ROpportunityProcessModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.util.spring.AbstractAfterBeanPostProcessor;

@Component
public class GeoFISRClonerPostProcessor extends
		AbstractAfterBeanPostProcessor<Cloner> {

	private final Logger LOGGER = LoggerFactory.getLogger(GeoFISRClonerPostProcessor.class);
	
	public GeoFISRClonerPostProcessor() {
		// Hands the base class the same Cloner type that appears as its type parameter.
		super(Cloner.class);
	}

	@Override
	protected Cloner postProcessAfterBeanInitialization(Cloner cloner) {
		LOGGER.debug("Post process after Cloner initialization {}",
				getClass().getSimpleName());
		cloner.registerFastCloner(
				SpatialPointsDataFrame.class,
				new SpatialPointsDataFrameCloner());
		cloner.registerFastCloner(
				SpatialPolygons.class,
				new SpatialPolygonsCloner());
		cloner.registerFastCloner(ROpportunityProcessModel.class, new ROpportunityProcessCloner());
		return cloner;
	}

}
