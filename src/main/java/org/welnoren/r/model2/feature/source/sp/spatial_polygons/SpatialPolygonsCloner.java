/*
 * Deep-clones SpatialPolygons by calling its clone method, which makes a new R variable; the
 * cloner and the clones map go unused.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_polygons;

import com.rits.cloning.IDeepCloner;
import com.rits.cloning.IFastCloner;

import java.util.Map;

public class SpatialPolygonsCloner implements IFastCloner {

	@Override
	public Object clone(Object t, IDeepCloner cloner,
			Map<Object, Object> clones) {
		return ((SpatialPolygons) t).clone();
	}

}
