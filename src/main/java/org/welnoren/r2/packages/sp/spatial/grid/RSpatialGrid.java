/*
 * Spatial grid wrapper that also exposes the grid topology behind it.
 */
package org.welnoren.r2.packages.sp.spatial.grid;

import org.welnoren.r2.packages.sp.grid.topology.RGridTopology;
import org.welnoren.r2.packages.sp.spatial.RSpatial;

public interface RSpatialGrid extends RSpatial {

	RGridTopology getRGridTopology();

}
