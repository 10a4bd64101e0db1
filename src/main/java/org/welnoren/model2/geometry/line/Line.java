/*
 * Marker for line geometries; it adds nothing to Geometry.
 */
package org.welnoren.model2.geometry.line;

import org.welnoren.model2.geometry.Geometry;

public interface Line extends Geometry {

}
