/*
 * Builds an RFeatureSource on a cache miss. It looks up the "rEngine" bean, asks for a
 * "rFeatureSourceSupplier" bean bound to that engine, and lets the feature source dispatch itself
 * into the supplier through accept. It then returns what the supplier holds.
 */
package org.welnoren.r2.model2.source.feature.cache;

import com.google.common.cache.CacheLoader;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.r2.model2.source.feature.RFeatureSource;
import org.welnoren.r2.model2.source.supplier.RFeatureSourceSupplier;
import org.rosuda.REngine.REngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.util.spring.BeanProvider;

public class RFeatureSourceCacheLoader extends CacheLoader<FeatureSource, RFeatureSource> {

    private final static Logger log = LoggerFactory.getLogger(RFeatureSourceCacheLoader.class);

    @Override
    public RFeatureSource load(FeatureSource featureSource) throws Exception {
        log.trace(String.format("load RFeatureSource '%s'", featureSource.getName()));
        REngine rEngine = BeanProvider.getBean("rEngine", REngine.class);
        // A supplier bean is fetched on each load with rEngine as its argument, so loads do not
        // share one supplier.
        RFeatureSourceSupplier rFeatureSourceSupplier = BeanProvider.getBean("rFeatureSourceSupplier", RFeatureSourceSupplier.class, rEngine);
        featureSource.accept(rFeatureSourceSupplier);
        // This runs only after accept, so the supplier has already visited the source before get
        // is called.
        return  rFeatureSourceSupplier.get();
    }
    
}
