package org.welnoren.model2.process.feature;

import org.welnoren.model2.feature.source.FeatureSource;
import org.util.object.Named;

/**
 * A process that works on the features of a source.
 */
public interface FeatureProcess extends Named {

	FeatureSource getSource();

	FeatureProcess clone();

}
