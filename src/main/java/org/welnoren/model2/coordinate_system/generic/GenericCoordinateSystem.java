package org.welnoren.model2.coordinate_system.generic;

import org.welnoren.model2.coordinate_system.CoordinateSystem;

/**
 * A coordinate system given by its well-known text.
 */
public interface GenericCoordinateSystem extends CoordinateSystem {

	String getWellKnownText();
}
