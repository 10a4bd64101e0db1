/*
 * CSV contour identified by its file; two are equal only when both are DefaultCsvContour with
 * equal File values.
 */
package org.welnoren.model2.contour.file.csv;

import java.io.File;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.contour.visitor.ContourVisitor;

public class DefaultCsvContour implements CsvContour {

	private final File file;

	public DefaultCsvContour(File file) {
		this.file = file;
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor instanceof ContourVisitor) {
			((ContourVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public File getFile() {
		return file;
	}

	@Override
	public boolean equals(Object obj) {
		// File.equals compares path names, so a relative and an absolute path to the same file are
		// not equal.
		return obj instanceof DefaultCsvContour && file.equals(((DefaultCsvContour) obj).file);
	}

	@Override
	public int hashCode() {
		return file.hashCode();
	}
}
