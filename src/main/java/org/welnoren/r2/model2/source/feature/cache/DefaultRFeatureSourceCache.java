/*
 * Keeps one RFeatureSource per FeatureSource in a Guava LoadingCache. On a miss it builds the
 * entry with RFeatureSourceCacheLoader, and it hands every evicted or invalidated entry to
 * RSourceRemover. The bean exists only under the "R" profile and is created on first use.
 */
package org.welnoren.r2.model2.source.feature.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import lombok.SneakyThrows;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.r2.model2.source.cache.RSourceRemover;
import org.welnoren.r2.model2.source.feature.RFeatureSource;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Lazy
@Component("rFeatureSourceCache")
@Profile("R")
public class DefaultRFeatureSourceCache implements RFeatureSourceCache {

    /**
     * No size or expiry limit is set, so an entry stays until it is invalidated.
     */
    private final LoadingCache<FeatureSource, RFeatureSource> rFeatureSourceCache;

    public DefaultRFeatureSourceCache() {
        rFeatureSourceCache = CacheBuilder.newBuilder()
                .removalListener(new RSourceRemover())
                .build(new RFeatureSourceCacheLoader());
    }

    @Override
    @SneakyThrows
    public RFeatureSource get(FeatureSource featureSource) {
        // Guava wraps a loader failure in the checked ExecutionException, and @SneakyThrows
        // rethrows it without declaring it.
        return rFeatureSourceCache.get(featureSource);
    }

    @Override
    public void invalidate(FeatureSource featureSource) {
        // Removing an entry also passes it to RSourceRemover.
        rFeatureSourceCache.invalidate(featureSource);
    }

    @Override
    public void invalidateAll() {
        rFeatureSourceCache.invalidateAll();
    }
}
