/*
 * Produces RResultModel wrappers. Callers get a builder from either static factory, set the engine
 * and variable through the inherited fluent setters, then call build().
 */
package org.welnoren.r.model2.process.opportunity.result;

import org.rosuda.REngine.REngine;
import org.util.r.object.AbstractRObjectBuilder;

public final class RResultBuilder extends AbstractRObjectBuilder<RResultModel, RResultBuilder> {

	protected RResultBuilder() {
		super(RResultBuilder.class);
	}

	public static RResultBuilder getResultBuilder(REngine rEngine) {
		return getRResultBuilder().rEngine(rEngine);
	}

	public static RResultBuilder getRResultBuilder() {
		return new RResultBuilder();
	}

	@Override
	public RResultModel build() {
		return new RResultModel(rEngine, rVariable);
	}
	
}
