package org.welnoren.r2.packages.sp.spatial.polygons;

import java.util.List;

import org.welnoren.r2.packages.sp.polygons.RPolygons;
import org.welnoren.r2.packages.sp.spatial.RSpatial;

/**
 * RVariable Java para la clase SpatialPolygons en R
 * 
 */
public interface RSpatialPolygons extends RSpatial {

	/**
	 * The Polygons objects of this SpatialPolygons, each as a Java wrapper.
	 */
	public List<RPolygons> getRPolygonsList();

}
