/*
 * Picks a feature source implementation from the R class of a variable and fetches the matching
 * bean with the engine, variable and source name as arguments.
 */
package org.welnoren.r2.model2.source.feature;

import org.welnoren.r2.model2.source.feature.multi_points.SpatialMultiPointsDataFrameSource;
import org.welnoren.r2.model2.source.feature.point.SpatialPointsDataFrameSource;
import org.welnoren.r2.model2.source.feature.polygon.SpatialPolygonsDataFrameSource;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.variable.RVariable;
import org.util.spring.BeanProvider;

public class RFeatureSourceFactory {

	public static RFeatureSource createRFeatureSource(
		REngine rEngine,
		RVariable rVariable,
		String sourceName) {
		// Only the exact class names SpatialPointsDataFrame, SpatialMultiPointsDataFrame and
		// SpatialPolygonsDataFrame are matched.
		String rClass = RBaseUtils.getRClass(rEngine, rVariable);
		if (rClass.equals("SpatialPointsDataFrame")) {
			return BeanProvider.getBean(
				"spatialPointsDataFrameSource",
				SpatialPointsDataFrameSource.class,
				rEngine, rVariable, sourceName);
		} else if (rClass.equals("SpatialMultiPointsDataFrame")) {
			return BeanProvider.getBean(
				"spatialMultiPointsDataFrameSource",
				SpatialMultiPointsDataFrameSource.class,
				rEngine, rVariable, sourceName);
		} else if (rClass.equals("SpatialPolygonsDataFrame")) {
			return BeanProvider.getBean(
				"spatialPolygonsDataFrameSource",
				SpatialPolygonsDataFrameSource.class,
				rEngine, rVariable, sourceName);
		} else {
			// Any other R class, including a subclass of one of the three, throws an
			// UnsupportedOperationException with no message.
			throw new UnsupportedOperationException();
		}
	}
}
