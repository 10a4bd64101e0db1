/*
 * Visitor over raster sources, with a typed visit for a file source and a general one for the
 * rest.
 */
package org.welnoren.model2.algorithm.geovit.sampling.source;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.geovit.sampling.source.file.FileSource;

public interface SourceVisitor extends Visitor {

	void visit(FileSource fileSource);

	/**
	 * One of the shared {@link Sources}.
	 */
	void visit(Source source);

}
