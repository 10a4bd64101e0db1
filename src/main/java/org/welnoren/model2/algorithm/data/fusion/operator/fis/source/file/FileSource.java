/*
 * Pairs a fuzzy inference system file with the output to infer, both fixed at construction, and
 * routes each visitor to the visit that fits it.
 */
package org.welnoren.model2.algorithm.data.fusion.operator.fis.source.file;

import java.io.File;

import net.sf.jga.fn.Visitor;

import org.fispro.fis.output.Output;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.FisSource;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.FisSourceVisitor;

/**
 * A fuzzy inference system file and the one of its outputs to infer.
 */
public class FileSource implements FisSource {

	private final File file;
	private final Output output;

	public FileSource(File file, Output output) {
		this.file = file;
		this.output = output;
	}

	@Override
	public void accept(Visitor visitor) {
		// A FisSourceVisitor gets the typed visit(FileSource); any other visitor falls back to its
		// generic visit(Visitable).
		if (visitor instanceof FisSourceVisitor) {
			((FisSourceVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	public File getFile() {
		return file;
	}

	public Output getOutput() {
		return output;
	}

}
