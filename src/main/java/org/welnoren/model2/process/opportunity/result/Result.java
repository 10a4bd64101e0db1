package org.welnoren.model2.process.opportunity.result;

import org.welnoren.model2.feature.source.FeatureSource;
import org.util.object.Named;

/**
 * Outcome of an opportunity process; numbers are null when they could not be computed.
 */
public interface Result extends Named {

	Double getThreshold();

	Double getIndex();

	Double getError();

	Double getSiteA();

	Double getSiteB();

	/**
	 * The zone map.
	 */
	FeatureSource getMap();

}
