/*
 * Marker interface combining RSource and FeatureSource that declares no members of its own.
 */
package org.welnoren.r2.model2.source.feature;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.r2.model2.source.RSource;

public interface RFeatureSource extends RSource, FeatureSource {

}
