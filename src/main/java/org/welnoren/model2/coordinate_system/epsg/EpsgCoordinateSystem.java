/*
 * A coordinate system identified by its integer EPSG code.
 */
package org.welnoren.model2.coordinate_system.epsg;

import org.welnoren.model2.coordinate_system.CoordinateSystem;

public interface EpsgCoordinateSystem extends CoordinateSystem {

	int getCode();
}
