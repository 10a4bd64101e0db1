package org.welnoren.r2.model2.source.supplier;

import org.rosuda.REngine.REngine;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.util.spring.BeanProvider;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.r2.model2.source.RSource;
import org.welnoren.r2.model2.source.visitor.RSourceAdapter;

/**
 * The R counterpart of a visited source: an R source (feature or raster) is taken as it is, a Java feature source
 * goes through the rFeatureSourceSupplier bean. A Java raster source has no R counterpart.
 */
@Component("rSourceSupplier")
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@Profile("R")
public class DefaultRSourceSupplier extends RSourceAdapter implements RSourceSupplier {

	private final REngine rEngine;

	private RSource rSource;

	public DefaultRSourceSupplier(REngine rEngine) {
		this.rEngine = rEngine;
	}

	@Override
	public void visit(FeatureSource featureSource) {
		RFeatureSourceSupplier rFeatureSourceSupplier = BeanProvider.getBean("rFeatureSourceSupplier",
				RFeatureSourceSupplier.class, rEngine);
		featureSource.accept(rFeatureSourceSupplier);
		rSource = rFeatureSourceSupplier.get();
	}

	@Override
	public void visit(RSource source) {
		rSource = source;
	}

	/**
	 * Null until a source has been visited.
	 */
	@Override
	public RSource get() {
		return rSource;
	}
}
