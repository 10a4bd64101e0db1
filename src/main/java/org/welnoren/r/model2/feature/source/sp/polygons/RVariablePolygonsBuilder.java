/*
 * Builds an R sp Polygons object by evaluating one R assignment into a temporary variable whose
 * name is based on "polygons". The caller sets the ring list variable with rSrl and the identifier
 * with id, then calls build. build writes "target <- Polygons(srl = ..., ID = "...")", evaluates
 * it and returns the target variable.
 */
package org.welnoren.r.model2.feature.source.sp.polygons;

import lombok.SneakyThrows;

import org.apache.commons.beanutils.ConvertUtils;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.variable.AbstractRVariableBuilder;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public final class RVariablePolygonsBuilder
		extends
		AbstractRVariableBuilder<RVariablePolygonsBuilder> {

	private RVariable rSrl;
	private Object id;

	private RVariablePolygonsBuilder() {
		super(RVariablePolygonsBuilder.class);
	}

	private static RVariablePolygonsBuilder getRVariablePolygonsBuilder() {
		return new RVariablePolygonsBuilder();
	}

	public static RVariablePolygonsBuilder getRVariablePolygonsBuilder(
			REngine rEngine) {
		return getRVariablePolygonsBuilder().rEngine(rEngine).rVariable(
				new RTemporaryVariable(rEngine, "polygons"));
	}

	@Override
	@SneakyThrows
	public RVariable build() {
		// The id is converted to a string and then double-quoted, so an id of 7 reaches R as the
		// string "7". rSrl must be set before build, because its name is read here.
		REngineUtils.safeEval(rEngine, String.format(
				"%s <- Polygons(srl = %s, ID = %s)", rVariable.getName(),
				rSrl.getName(),
				StringUtils.getDoubleQuoted(ConvertUtils.convert(id))));
		return rVariable;
	}

	public RVariablePolygonsBuilder rSrl(RVariable rSrl) {
		this.rSrl = rSrl;
		return this;
	}

	public RVariablePolygonsBuilder id(Object id) {
		this.id = id;
		return this;
	}
}
