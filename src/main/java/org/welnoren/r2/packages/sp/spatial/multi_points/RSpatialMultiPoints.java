package org.welnoren.r2.packages.sp.spatial.multi_points;

import org.welnoren.r2.packages.sp.spatial.RSpatial;
import org.util.r2.packages.base.RList;

/**
 * 
 * Built out of {@link SpatialMultiPoints-class} documentation: Class of spatial
 * points data equivalent to non-spatial KML MultiPoint geometry
 * 
 *
 */
public interface RSpatialMultiPoints extends RSpatial {

	/**
	 * A {@code list} or {@code matrix} of coordinates; Lists/matrices of matrices
	 * take each sub-matrix to be a separate Multi-point
	 */
	RList getCoords();
}
