/*
 * Deep-cloning hook that delegates to SpatialPointsDataFrame.clone, so each clone gets its own R
 * copy rather than sharing the variable.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame;

import com.rits.cloning.IDeepCloner;
import com.rits.cloning.IFastCloner;

import java.util.Map;

public class SpatialPointsDataFrameCloner implements IFastCloner {

	@Override
	public Object clone(Object t, IDeepCloner cloner, Map<Object, Object> clones) {
		return ((SpatialPointsDataFrame) t).clone();
	}
}
