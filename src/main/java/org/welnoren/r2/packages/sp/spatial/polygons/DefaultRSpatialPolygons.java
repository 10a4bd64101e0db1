/*
 * Wraps an R SpatialPolygons object. It either adopts an existing R variable or creates one
 * through RVariableSpatialPolygonsProvider from an R list of Polygons and a projection expression.
 * On first request, RPolygonsUtils turns the polygons slot into a Java list, which is then cached.
 */
package org.welnoren.r2.packages.sp.spatial.polygons;

import java.util.List;

import org.welnoren.r2.packages.sp.polygons.RPolygons;
import org.welnoren.r2.packages.sp.polygons.RPolygonsUtils;
import org.welnoren.r2.packages.sp.spatial.AbstractRSpatial;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;

/**
 * Implementacion por defecto (por herencia) de SpatialPolygons en R
 * 
 * 
 */
public class DefaultRSpatialPolygons extends AbstractRSpatial implements
		RSpatialPolygons {

	private List<RPolygons> rPolygonsList;

	public DefaultRSpatialPolygons(REngine rEngine, RVariable rSpatialPolygons) {
		super(rEngine, rSpatialPolygons, "SpatialPolygons");
	}

	public DefaultRSpatialPolygons(REngine rEngine, RVariable rPolygonsList,
			String proj4String) throws REngineException, REXPMismatchException {
		this(rEngine, RVariableSpatialPolygonsProvider
				.getRVariableSpatialPolygons(rEngine, rPolygonsList, proj4String));
	}

	@Override
	public List<RPolygons> getRPolygonsList() {
		// The local name shadows the field, hence the explicit this. qualifiers. The conversion
		// runs once, and all later calls return the same list instance, so that list is shared by
		// every caller.
		List<RPolygons> rPolygonsList;
		if (this.rPolygonsList != null) {
			rPolygonsList = this.rPolygonsList;
		} else {
			rPolygonsList = RPolygonsUtils.getRPolygonsList(getREngine(),
					new RSlotVariable(getREngine(), this, "polygons"));
			this.rPolygonsList = rPolygonsList;
		}
		return rPolygonsList;
	}

}
