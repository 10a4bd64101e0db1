package org.welnoren.r2.model2.source.feature.multi_points;

import org.welnoren.r2.model2.source.feature.RFeatureSource;

/**
 * SpatialMultiPointsDataFrame
 *
 */
public interface SpatialMultiPointsDataFrameSource extends RFeatureSource {
}
