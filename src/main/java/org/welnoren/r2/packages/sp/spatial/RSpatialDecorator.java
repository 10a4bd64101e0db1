/*
 * Forwards getProj4String to the wrapped RSpatial given to the constructor.
 */
package org.welnoren.r2.packages.sp.spatial;

import org.util.r.object.RObjectDecorator;

public class RSpatialDecorator extends RObjectDecorator implements RSpatial {

	protected RSpatialDecorator(RSpatial rSpatial) {
		super(rSpatial);
	}

	@Override
	public String getProj4String() {
		return getRSpatial().getProj4String();
	}

	/**
	 * The cast holds since the constructor takes only an RSpatial.
	 */
	protected RSpatial getRSpatial() {
		return (RSpatial) getRObject();
	}

}
