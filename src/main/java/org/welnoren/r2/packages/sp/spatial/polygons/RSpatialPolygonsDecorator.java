/*
 * Base for decorators of RSpatialPolygons: getRPolygonsList forwards to the wrapped object.
 * getRSpatialPolygons gets that object back by casting what RSpatialDecorator holds to
 * RSpatialPolygons, the type the constructor accepts.
 */
package org.welnoren.r2.packages.sp.spatial.polygons;

import java.util.List;

import org.welnoren.r2.packages.sp.polygons.RPolygons;
import org.welnoren.r2.packages.sp.spatial.RSpatialDecorator;

public abstract class RSpatialPolygonsDecorator extends RSpatialDecorator
		implements RSpatialPolygons {

	protected RSpatialPolygonsDecorator(RSpatialPolygons rSpatialPolygons) {
		super(rSpatialPolygons);
	}

	@Override
	public List<RPolygons> getRPolygonsList() {
		return getRSpatialPolygons().getRPolygonsList();
	}

	protected RSpatialPolygons getRSpatialPolygons() {
		return (RSpatialPolygons) getRSpatial();
	}

}
