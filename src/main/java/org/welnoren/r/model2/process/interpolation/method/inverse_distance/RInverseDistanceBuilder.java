/*
 * Builds inverse distance models from an engine and an R variable set through the inherited fluent
 * calls. build wraps the given variable as is, while clone wraps a fresh copy of it.
 */
package org.welnoren.r.model2.process.interpolation.method.inverse_distance;

import org.rosuda.REngine.REngine;
import org.util.r.object.AbstractRObjectBuilder;

public final class RInverseDistanceBuilder extends
		AbstractRObjectBuilder<RInverseDistance, RInverseDistanceBuilder> {

	protected RInverseDistanceBuilder() {
		super(RInverseDistanceBuilder.class);
	}

	public static RInverseDistanceBuilder getRInverseDistanceBuilder() {
		return new RInverseDistanceBuilder();
	}

	public static RInverseDistanceBuilder getRInverseDistanceBuilder(
			REngine rEngine) {
		return getRInverseDistanceBuilder().rEngine(rEngine);
	}

	@Override
	public RInverseDistance build() {
		return new RInverseDistanceModel(rEngine, rVariable);
	}

	/**
	 * Routes the variable through the variable builder's clone, which copies the R object into a
	 * new temporary variable, so the returned model does not hold the source variable.
	 */
	@Override
	public RInverseDistance clone() {
		return new RInverseDistanceModel(rEngine,
				RVariableInverseDistanceBuilder.getRVariableInverseDistanceBuilder(rEngine).rVariable(rVariable)
						.clone());
	}

}
