/*
 * Level (factor) counterpart of RAttribute: wraps an R variable holding a LevelAttribute object
 * and reports a String binding. Name and levels are fetched from R on each call, while visitor
 * dispatch, equality and removal follow the same pattern as RAttribute.
 */
package org.welnoren.r.model2.attribute.level;

import java.util.Arrays;
import java.util.List;

import net.sf.jga.fn.Visitor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.welnoren.model2.attribute.AttributeVisitor;
import org.welnoren.model2.attribute.level.LevelAttribute;
import org.welnoren.r.model2.attribute.RAttributeUtils;
import org.welnoren.r.model2.attribute.RAttributeVisitor;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;

public class RLevelAttribute implements RObject, LevelAttribute {
	private final REngine rEngine;
	private final RVariable rVariable;

	public RLevelAttribute(REngine rEngine, RVariable rVariable) {
		super();
		this.rEngine = rEngine;
		this.rVariable = rVariable;
	}

	@Override
	public void accept(Visitor visitor) {
		// R-specific visitors are checked first, so RAttributeVariableGetterVisitor gets the
		// RLevelAttribute overload.
		if (visitor instanceof RAttributeVisitor) {
			((RAttributeVisitor) visitor).visit(this);
		} else if (visitor instanceof AttributeVisitor) {
			((AttributeVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Ignores rEngine, so equality rests on the rVariable field.
		return new EqualsBuilder().reflectionEquals(this, obj, "rEngine");
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Frees the backing R variable when the wrapper is garbage collected.
		remove();
	}

	@Override
	public Class<?> getBinding() {
		return String.class;
	}

	@Override
	public List<String> getLevels() {
		// Evaluated in R on every call. Arrays.asList returns a fixed-size list, so adding to or
		// removing from it throws.
		return Arrays.asList(RLevelAttributeUtils.getRAttributeLevels(rEngine,
				rVariable));
	}

	@Override
	public String getName() {
		return RAttributeUtils.getRAttributeName(rEngine, rVariable);
	}

	@Override
	public int hashCode() {
		// Each call goes to R to fetch the name.
		return getName().hashCode();
	}

	@Override
	public synchronized void remove() {
		rVariable.remove();
	}

	public REngine getREngine() {
		return rEngine;
	}

	public RVariable getRVariable() {
		return rVariable;
	}
}
