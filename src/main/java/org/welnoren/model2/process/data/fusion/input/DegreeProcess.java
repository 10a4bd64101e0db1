package org.welnoren.model2.process.data.fusion.input;

import org.welnoren.model2.feature.source.FeatureSource;

/**
 * Computes the satisfaction degree of an input on every feature.
 */
public interface DegreeProcess {

	void computeDegrees();

	/**
	 * Null until the degrees have been computed.
	 */
	FeatureSource getDegreeSource();

	void release();

}
