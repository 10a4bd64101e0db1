/*
 * Wraps an R variable holding a raster layer as a named raster source. Its visitor dispatch hands
 * R-aware visitors the RasterLayerSource overload and plain source visitors the RasterSource one.
 */
package org.welnoren.r2.model2.source.raster.layer;

import net.sf.jga.fn.Visitor;

import org.rosuda.REngine.REngine;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.util.r.object.AbstractRObject;
import org.util.r.variable.RVariable;
import org.welnoren.model2.source.raster.RasterSource;
import org.welnoren.model2.source.visitor.SourceVisitor;
import org.welnoren.r2.model2.source.visitor.RSourceVisitor;

/**
 * A raster source held in R as a raster package RasterLayer (as raster('file') gives it).
 */
@Component("rasterLayerSource")
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@Profile("R")
public class DefaultRasterLayerSource extends AbstractRObject implements RasterLayerSource {

	private final String name;

	public DefaultRasterLayerSource(REngine rEngine, RVariable rRasterLayer, String name) {
		super(rEngine, rRasterLayer, "RasterLayer");
		this.name = name;
	}

	@Override
	public void accept(Visitor visitor) {
		// The R visitor check comes first, so it gets the RasterLayerSource overload. A plain
		// SourceVisitor gets the RasterSource overload, and any other visitor gets the generic
		// visit. The casts fix which overload is called.
		if (visitor instanceof RSourceVisitor) {
			((RSourceVisitor) visitor).visit((RasterLayerSource) this);
		} else if (visitor instanceof SourceVisitor) {
			((SourceVisitor) visitor).visit((RasterSource) this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public String getName() {
		return name;
	}
}
