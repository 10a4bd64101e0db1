/*
 * Visitor overloads for the two R-backed attribute types, which their accept methods try before
 * AttributeVisitor.
 */
package org.welnoren.r.model2.attribute;

import net.sf.jga.fn.Visitor;

import org.welnoren.r.model2.attribute.level.RLevelAttribute;

public interface RAttributeVisitor extends Visitor {

	void visit(RAttribute attribute);

	void visit(RLevelAttribute attribute);

}
