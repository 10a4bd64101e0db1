/*
 * The center is the midpoint on each axis; for example, x from 2 to 6 and y from 0 to 4 give (4,
 * 2).
 */
package org.welnoren.model2.geometry.bbox;

import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;

public final class BoundingBoxUtils {

	public static Point getBoundingBoxCenter(BoundingBox boundingBox) {
		return new DefaultPoint((boundingBox.getXMin() + boundingBox.getXMax()) / 2,
				(boundingBox.getYMin() + boundingBox.getYMax()) / 2);
	}
}
