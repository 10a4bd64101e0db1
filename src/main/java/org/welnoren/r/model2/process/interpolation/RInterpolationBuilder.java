package org.welnoren.r.model2.process.interpolation;

import org.rosuda.REngine.REngine;
import org.util.r.object.AbstractRObjectBuilder;

/**
 * Interpolation Builder.
 */
public final class RInterpolationBuilder
		extends
		AbstractRObjectBuilder<RInterpolationModel, RInterpolationBuilder> {

	/**
	 * Instantiates a new <code>Interpolation</code> builder.
	 */
	protected RInterpolationBuilder() {
		super(RInterpolationBuilder.class);
	}

	/**
	 * Creates a new instance of <code>Interpolation</code> builder.
	 * 
	 * @return A new instance of <code>Interpolation</code> builder.
	 */
	public static RInterpolationBuilder getRInterpolationBuilder() {
		return new RInterpolationBuilder();
	}

	public static RInterpolationBuilder getRInterpolationBuilder(REngine rEngine) {
		return getRInterpolationBuilder()
				.rEngine(rEngine);
	}

	@Override
	public RInterpolationModel build() {
		// Uses the engine and variable set on this builder; the model reads its method as soon as
		// it is built.
		return new RInterpolationModel(rEngine, rVariable);
	}

}
