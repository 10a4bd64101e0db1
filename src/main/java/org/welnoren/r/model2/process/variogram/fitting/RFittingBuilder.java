/*
 * Produces RFittingModel wrappers around an existing R variable. Set the engine, either through
 * the engine-taking factory or the inherited setter, and set the variable before calling build().
 */
package org.welnoren.r.model2.process.variogram.fitting;

import org.rosuda.REngine.REngine;
import org.util.r.object.AbstractRObjectBuilder;

public class RFittingBuilder extends AbstractRObjectBuilder<RFittingModel, RFittingBuilder> {
	public RFittingBuilder() {
		super(RFittingBuilder.class);
	}

	public static RFittingBuilder getRFittingBuilder() {
		return new RFittingBuilder();
	}

	public static RFittingBuilder getRFittingBuilder(REngine rEngine) {
		return getRFittingBuilder().rEngine(rEngine);
	}

	@Override
	public RFittingModel build() {
		return new RFittingModel(rEngine, rVariable);
	}
}
