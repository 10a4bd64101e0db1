package org.welnoren.r2.model2.source.feature.point;

import org.welnoren.r2.model2.source.feature.RFeatureSource;

/**
 * SpatialPointsDataFrame
 *
 */
public interface SpatialPointsDataFrameSource extends RFeatureSource {
}
