/*
 * Categorical attribute whose binding is always String, with an immutable list of allowed levels.
 */
package org.welnoren.model2.attribute.level;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.attribute.AttributeVisitor;
import org.welnoren.model2.attribute.DefaultAttribute;

public class DefaultLevelAttribute extends DefaultAttribute implements
		LevelAttribute {

	private final List<String> levels;

	public DefaultLevelAttribute(String name, String... levels) {
		super(name, String.class);
		// copyOf keeps the varargs in order and throws on a null level.
		this.levels = ImmutableList.copyOf(levels);
	}

	@Override
	public void accept(Visitor visitor) {
		// Overridden so the static type of this picks visit(LevelAttribute); the inherited accept
		// would call visit(Attribute).
		if (visitor instanceof AttributeVisitor) {
			((AttributeVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public List<String> getLevels() {
		return levels;
	}
}
