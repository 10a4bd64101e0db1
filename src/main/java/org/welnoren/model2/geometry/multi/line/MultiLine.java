/*
 * Marker for multi line geometries, with no members beyond Geometry.
 */
package org.welnoren.model2.geometry.multi.line;

import org.welnoren.model2.geometry.Geometry;

public interface MultiLine extends Geometry {

}
