/*
 * Base for decorators of RSpatialPoints: getRCoords forwards to the wrapped object, which the
 * constructor hands to RSpatialDecorator and getRSpatialPoints gets back by casting to
 * RSpatialPoints.
 */
package org.welnoren.r2.packages.sp.spatial.points;

import org.welnoren.r2.packages.sp.spatial.RSpatialDecorator;
import org.util.r2.packages.base.matrix.RMatrix;

public abstract class RSpatialPointsDecorator extends RSpatialDecorator
		implements RSpatialPoints {

	protected RSpatialPointsDecorator(RSpatialPoints rSpatialPoints) {
		super(rSpatialPoints);
	}

	@Override
	public RMatrix<Double> getRCoords() {
		return getRSpatialPoints().getRCoords();
	}

	protected RSpatialPoints getRSpatialPoints() {
		return (RSpatialPoints) getRSpatial();
	}

}
