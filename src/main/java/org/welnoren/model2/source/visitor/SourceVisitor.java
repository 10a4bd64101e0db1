package org.welnoren.model2.source.visitor;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.source.Source;
import org.welnoren.model2.source.raster.RasterSource;
import org.welnoren.model2.source.raster.empty.EmptyRasterSource;

/**
 * Visitor of sources. Overloads are chosen by the compile-time type of the argument.
 */
public interface SourceVisitor extends Visitor {

	void visit(Source source);

	void visit(FeatureSource featureSource);

	void visit(RasterSource rasterSource);

	void visit(EmptyRasterSource emptyRasterSource);
}
