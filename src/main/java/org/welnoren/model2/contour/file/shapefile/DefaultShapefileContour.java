/*
 * Shapefile contour identified by its file; two are equal only when both are
 * DefaultShapefileContour with equal File values.
 */
package org.welnoren.model2.contour.file.shapefile;

import java.io.File;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.contour.visitor.ContourVisitor;

public class DefaultShapefileContour implements ShapefileContour {

	private final File file;

	/**
	 * The file must not be null, since equals and hashCode dereference it; a CSV contour on the
	 * same file is never equal to this one.
	 */
	public DefaultShapefileContour(File file) {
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
		return obj instanceof DefaultShapefileContour && file.equals(((DefaultShapefileContour) obj).file);
	}

	@Override
	public int hashCode() {
		return file.hashCode();
	}
}
