package org.welnoren.model2.source.visitor;

import net.sf.jga.fn.Visitable;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.source.Source;
import org.welnoren.model2.source.raster.RasterSource;
import org.welnoren.model2.source.raster.empty.EmptyRasterSource;

/**
 * Each source type is passed up to its parent type and finally to Source, which rejects it.
 * Overriding one level handles every narrower type whose own method is not overridden.
 */
public class SourceAdapter implements SourceVisitor {

	@Override
	public void visit(Source source) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void visit(FeatureSource featureSource) {
		visit((Source) featureSource);
	}

	@Override
	public void visit(RasterSource rasterSource) {
		visit((Source) rasterSource);
	}

	@Override
	public void visit(EmptyRasterSource emptyRasterSource) {
		visit((RasterSource) emptyRasterSource);
	}

	@Override
	public void visit(Visitable visitable) {
		throw new UnsupportedOperationException();
	}
}
