/*
 * Builds kriging models from an engine and an R variable set through the inherited fluent calls.
 * build wraps that variable directly, while clone first copies it.
 */
package org.welnoren.r.model2.process.interpolation.method.kriging;

import org.rosuda.REngine.REngine;
import org.util.r.object.AbstractRObjectBuilder;

public final class RKrigingBuilder extends
		AbstractRObjectBuilder<RKriging, RKrigingBuilder> {

	protected RKrigingBuilder() {
		super(RKrigingBuilder.class);
	}

	public static RKrigingBuilder getRKrigingBuilder() {
		return new RKrigingBuilder();
	}

	public static RKrigingBuilder getRKrigingBuilder(REngine rEngine) {
		return getRKrigingBuilder().rEngine(rEngine);
	}

	@Override
	public RKriging build() {
		return new RKrigingModel(rEngine, rVariable);
	}

	/**
	 * The copy goes through the variable builder's clone into a new temporary variable, so the new
	 * model does not share the source variable.
	 */
	@Override
	public RKriging clone() {
		return new RKrigingModel(rEngine,
				RVariableKrigingBuilder.getRVariableKrigingBuilder(rEngine).rVariable(rVariable)
						.clone());
	}

}
