package org.welnoren.model2.coordinate_system.none;

import org.welnoren.model2.coordinate_system.CoordinateSystem;

/**
 * No known coordinate system: coordinates are plain numbers.
 */
public interface NoneCoordinateSystem extends CoordinateSystem {

}
