/*
 * Converts an R variable of raw values into a typed R vector that matches an attribute. It writes
 * into a temporary variable created in the constructor, and getVector is read after accept.
 */
package org.welnoren.r.model2.attribute;

import net.sf.jga.fn.Visitable;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.attribute.AttributeVisitor;
import org.welnoren.model2.attribute.level.LevelAttribute;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;

public class RAttributeVectorVisitor implements AttributeVisitor {
	private final REngine rEngine;
	private final RVariable values;
	private final RVariable vector;

	public RAttributeVectorVisitor(REngine rEngine, RVariable values) {
		this.rEngine = rEngine;
		this.values = values;
		this.vector = new RTemporaryVariable(rEngine, "vector");
	}

	@Override
	public void visit(Attribute attribute) {
		// Chosen by binding: Integer goes through asInteger; Long and other Number types such as
		// Double go through asNumeric; String goes through asCharacter. Any other binding, for
		// example Boolean, throws.
		if (Integer.class.equals(attribute.getBinding())) {
			RBaseUtils.asInteger(rEngine, vector, values);
		} else if (Long.class.isAssignableFrom(attribute.getBinding())) {
			RBaseUtils.asNumeric(rEngine, vector, values);
		} else if (Number.class.isAssignableFrom(attribute.getBinding())) {
			RBaseUtils.asNumeric(rEngine, vector, values);
		} else if (attribute.getBinding().equals(String.class)) {
			RBaseUtils.asCharacter(rEngine, vector, values);
		} else {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void visit(LevelAttribute levelAttribute) {
		// Level attributes are turned into a factor with the attribute's levels, whatever their
		// binding.
		RBaseUtils.factor(rEngine, vector, values, levelAttribute.getLevels());
	}

	@Override
	public void visit(Visitable visitable) {
		throw new UnsupportedOperationException();
	}

	public RVariable getVector() {
		return vector;
	}
}
