/*
 * Read-only view of a grid topology's cell centre offset, cell size and cell count for each axis.
 */
package org.welnoren.r2.packages.sp.grid.topology;

import org.util.r.object.RObject;

public interface RGridTopology extends RObject {

	double getXCellCentreOffset();

	int getXCellsDim();

	double getXCellSize();

	double getYCellCentreOffset();

	int getYCellsDim();

	double getYCellSize();

}
