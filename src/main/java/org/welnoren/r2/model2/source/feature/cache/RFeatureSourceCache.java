/*
 * Lets callers fetch a cached RFeatureSource for a FeatureSource, and drop one entry or all of
 * them.
 */
package org.welnoren.r2.model2.source.feature.cache;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.r2.model2.source.feature.RFeatureSource;

/**
 * Cache de RFeatureSource
 */
public interface RFeatureSourceCache {

    RFeatureSource get(FeatureSource featureSource);

    void invalidate(FeatureSource featureSource);

    void invalidateAll();
}
