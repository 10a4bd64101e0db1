/*
 * Plain attribute holding a name and a value type, with field-by-field equality.
 */
package org.welnoren.model2.attribute;

import net.sf.jga.fn.Visitor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DefaultAttribute implements Attribute {

	private final String name;
	private final Class<?> binding;

	public DefaultAttribute(String name, Class<?> binding) {
		this.name = name;
		this.binding = binding;
	}

	@Override
	public void accept(Visitor visitor) {
		// With an AttributeVisitor this resolves to visit(Attribute), since the static type of
		// this is DefaultAttribute; a subclass must override accept to reach a more specific
		// visit.
		if (visitor instanceof AttributeVisitor) {
			((AttributeVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public Class<?> getBinding() {
		return binding;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		// Reflection compares every field, including subclass fields such as levels; hashCode
		// reflects the same fields, so equal objects hash alike.
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
