/*
 * Builds an R object by evaluating a SpatialPolygons(...) call in an R engine and assigning the
 * result to a temporary R variable. The public factory sets the engine and a new
 * RTemporaryVariable labelled "spatialPolygons". Callers then set the polygon list variable and
 * the projection string, in either order, before calling build.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_polygons;

import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.r2.packages.sp.RWelnoRenSpUtils;
import org.rosuda.REngine.REngine;
import org.util.r.variable.AbstractRVariableBuilder;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

@Deprecated
public final class RVariableSpatialPolygonsBuilder extends
		AbstractRVariableBuilder<RVariableSpatialPolygonsBuilder> {

	private RVariable rSrl;
	/**
	 * Inserted as-is into the R expression text, so it is evaluated as R code in the proj4string
	 * argument position.
	 */
	private String proj4String;

	private RVariableSpatialPolygonsBuilder() {
		super(RVariableSpatialPolygonsBuilder.class);
	}

	private static RVariableSpatialPolygonsBuilder getRVariableSpatialPolygonsBuilder() {
		return new RVariableSpatialPolygonsBuilder();
	}

	public static RVariableSpatialPolygonsBuilder getRVariableSpatialPolygonsBuilder(
			REngine rEngine) {
		return getRVariableSpatialPolygonsBuilder().rEngine(rEngine)
				.rVariable(new RTemporaryVariable(rEngine, "spatialPolygons"));
	}

	/**
	 * rSrl must be set first, since its name is read here; the returned variable is the builder's
	 * own target, now holding the result.
	 */
	public RVariable build() {
		REngineUtils.safeEval(rEngine, String
				.format("%s <- SpatialPolygons(Srl = %s, proj4string = %s)",
						rVariable.getName(), rSrl.getName(), proj4String));
		return rVariable;
	}

	public RVariableSpatialPolygonsBuilder coordinateSystem(
			CoordinateSystem coordinateSystem) {
		return proj4String(RWelnoRenSpUtils.getProj4String(coordinateSystem));
	}

	public RVariableSpatialPolygonsBuilder rSrl(RVariable rSrl) {
		this.rSrl = rSrl;
		return this;
	}

	public RVariableSpatialPolygonsBuilder proj4String(String proj4String) {
		this.proj4String = proj4String;
		return this;
	}

}
