/*
 * Base for spatial R object wrappers that holds their coordinate system string.
 */
package org.welnoren.r2.packages.sp.spatial;

import org.rosuda.REngine.REngine;
import org.util.r.object.AbstractRObject;
import org.util.r.packages.sp.RSpUtils;
import org.util.r.variable.RVariable;

public abstract class AbstractRSpatial extends AbstractRObject implements RSpatial {

	private final String proj4String;

	protected AbstractRSpatial(REngine rEngine, RVariable rSpatial, String rClassName) {
		super(rEngine, rSpatial, rClassName);
		// Fetched eagerly, so every construction costs one R call and the value never changes
		// afterwards.
		proj4String = RSpUtils.proj4String(rEngine, rSpatial);
	}

	@Override
	public String getProj4String() {
		return proj4String;
	}

}
