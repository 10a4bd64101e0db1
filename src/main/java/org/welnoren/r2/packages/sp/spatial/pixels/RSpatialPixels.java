package org.welnoren.r2.packages.sp.spatial.pixels;

import org.welnoren.r2.packages.sp.grid.topology.RGridTopology;
import org.welnoren.r2.packages.sp.spatial.points.RSpatialPoints;

/**
 * 
 * Built out of {@link SpatialPixels-class} documentation: Class of spatial
 * points data with geographical co-ordinates only
 * 
 *
 */
public interface RSpatialPixels extends RSpatialPoints {

	/**
	 * Object of class GridTopology referring to the rectangular grid of points
	 */
	public RGridTopology getRGridTopology();
}
