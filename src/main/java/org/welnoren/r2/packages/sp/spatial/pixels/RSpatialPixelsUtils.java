/*
 * Tells whether a SpatialPixels object fills its whole grid by comparing its GridTopology cell
 * count with its number of coordinate rows.
 */
package org.welnoren.r2.packages.sp.spatial.pixels;

import org.welnoren.r2.packages.sp.grid.topology.RGridTopology;
import org.util.r2.packages.base.matrix.RMatrix;

public class RSpatialPixelsUtils {
	
	public static boolean isFullGrid(RSpatialPixels rSpatialPixels) {
		RGridTopology rGridTopology = rSpatialPixels
				.getRGridTopology();
		RMatrix<Double> rCoords = rSpatialPixels.getRCoords();
		// For example, a 4 by 3 grid has 12 cells, so the grid counts as full only when coords has
		// 12 rows.
		int gridSize = rGridTopology.getXCellsDim() * rGridTopology.getYCellsDim();
		return gridSize == rCoords.getRowSize();
	}
}
