/*
 * Wraps an attribute object held in an R variable so it can be used as an Attribute. Name and
 * binding are read back from R through RAttributeUtils on each call, and the R variable is dropped
 * by remove() or on finalization.
 */
package org.welnoren.r.model2.attribute;

import net.sf.jga.fn.Visitor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.attribute.AttributeVisitor;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;

public class RAttribute implements RObject, Attribute {
	private final REngine rEngine;
	private final RVariable rVariable;

	@Override
	public void accept(Visitor visitor) {
		// R-specific visitors are tested first, so a visitor that implements both interfaces
		// receives the RAttribute overload, not the generic Attribute one.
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
		// Reflective comparison skips rEngine, so equality rests on the rVariable field alone.
		return new EqualsBuilder().reflectionEquals(this, obj, "rEngine");
	}

	@Override
	protected void finalize() throws Throwable {
		remove();
	}

	@Override
	public Class<?> getBinding() {
		return RAttributeUtils.getRAttributeBinding(rEngine, rVariable);
	}

	@Override
	public String getName() {
		return RAttributeUtils.getRAttributeName(rEngine, rVariable);
	}

	@Override
	public int hashCode() {
		// Each call evaluates R code to fetch the name.
		return getName().hashCode();
	}

	@Override
	public synchronized void remove() {
		rVariable.remove();
	}

	public RAttribute(REngine rEngine, RVariable rVariable) {
		super();
		this.rEngine = rEngine;
		this.rVariable = rVariable;
	}

	public REngine getREngine() {
		return rEngine;
	}

	public RVariable getRVariable() {
		return rVariable;
	}
}
