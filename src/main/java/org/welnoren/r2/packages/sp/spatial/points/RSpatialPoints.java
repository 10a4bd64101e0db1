package org.welnoren.r2.packages.sp.spatial.points;

import org.welnoren.r2.packages.sp.spatial.RSpatial;
import org.util.r2.packages.base.matrix.RMatrix;

/**
 * RVariable Java para SpatialPoints en R
 * 
 */
public interface RSpatialPoints extends RSpatial {

	/**
	 * Coordinates of the points, as a matrix of doubles.
	 */
	public RMatrix<Double> getRCoords();

}
