/*
 * Acts as a Guava cache removal listener. For every entry that leaves the cache, whether evicted,
 * replaced or invalidated, it logs the key's name at trace level and removes the R-side object.
 */
package org.welnoren.r2.model2.source.cache;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.r2.model2.source.RSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RSourceRemover
	implements RemovalListener<FeatureSource, RSource> {

	private static final Logger log =
		LoggerFactory.getLogger(RSourceRemover.class);
	
	@Override
	public void onRemoval(RemovalNotification<FeatureSource, RSource> notification) {
		FeatureSource featureSource = notification.getKey();
		log.trace(String.format("onRemoval RSource '%s'", featureSource.getName()));
		RSource rSource = notification.getValue();
		// Removing here ties the R object's lifetime to its cache entry, so the cache must be the
		// value's only owner.
		rSource.remove();
	}
}
