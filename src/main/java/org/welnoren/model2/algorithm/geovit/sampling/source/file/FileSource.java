/*
 * A raster source read from a file; it holds only the path and routes visitors.
 */
package org.welnoren.model2.algorithm.geovit.sampling.source.file;

import java.io.File;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.geovit.sampling.source.Source;
import org.welnoren.model2.algorithm.geovit.sampling.source.SourceVisitor;

/**
 * A raster file.
 */
public class FileSource implements Source {

	private final File file;

	public FileSource(File file) {
		this.file = file;
	}

	@Override
	public void accept(Visitor visitor) {
		// A SourceVisitor gets visit(FileSource), which is more specific than visit(Source); other
		// visitors get visit(Visitable).
		if (visitor instanceof SourceVisitor) {
			((SourceVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	public File getFile() {
		return file;
	}

}
