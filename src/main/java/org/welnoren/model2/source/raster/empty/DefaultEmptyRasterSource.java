/*
 * A raster source without data, known only by its name. Equality and hash code are computed by
 * reflection over its fields, so two instances with the same name are equal and hash alike.
 */
package org.welnoren.model2.source.raster.empty;

import net.sf.jga.fn.Visitor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.welnoren.model2.source.visitor.SourceVisitor;

public class DefaultEmptyRasterSource implements EmptyRasterSource {

	private final String name;

	public DefaultEmptyRasterSource(String name) {
		this.name = name;
	}

	@Override
	public void accept(Visitor visitor) {
		// Inside this class, this has the static type DefaultEmptyRasterSource, so a SourceVisitor
		// gets its most specific overload, visit(EmptyRasterSource). Any other visitor gets the
		// generic visit.
		if (visitor instanceof SourceVisitor) {
			((SourceVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
