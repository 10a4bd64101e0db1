/*
 * Builder that creates an sp Polygon object in R from a coordinate matrix variable that is already
 * in the session. The factory sets the engine and a temporary target variable named after
 * "polygon", and rCoords must be set before build is called.
 */
package org.welnoren.r.model2.feature.source.sp.polygon;

import lombok.SneakyThrows;

import org.rosuda.REngine.REngine;
import org.util.r.variable.AbstractRVariableBuilder;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public final class RVariablePolygonBuilder extends
	AbstractRVariableBuilder<RVariablePolygonBuilder> {

    private RVariable rCoords;

    private RVariablePolygonBuilder() {
	super(RVariablePolygonBuilder.class);
    }

    private static RVariablePolygonBuilder getRVariablePolygonBuilder() {
	return new RVariablePolygonBuilder();
    }

    public static RVariablePolygonBuilder getRVariablePolygonBuilder(
	    REngine rEngine) {
	return getRVariablePolygonBuilder()
		.rEngine(rEngine).rVariable(new RTemporaryVariable(rEngine, "polygon"));
    }

    @Override
    @SneakyThrows
    public RVariable build() {
	// Evaluates an assignment of the form target <- Polygon(coords = coordsName). A missing
	// rCoords causes a NullPointerException here, and checked exceptions from safeEval propagate
	// unchecked through SneakyThrows.
	REngineUtils
		.safeEval(
			rEngine,
			String.format("%s <- Polygon(coords = %s)", rVariable
				.getName(), rCoords.getName()));
	// The caller owns the returned variable. The coords variable is only read here, so it can be
	// removed afterwards.
	return rVariable;
    }

    public RVariablePolygonBuilder rCoords(RVariable rCoords) {
	this.rCoords = rCoords;
	return this;
    }

}
