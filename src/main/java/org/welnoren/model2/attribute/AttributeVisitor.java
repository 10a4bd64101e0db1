/*
 * Visitor over attributes: a general visit and a typed one for level attributes.
 */
package org.welnoren.model2.attribute;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.attribute.level.LevelAttribute;

public interface AttributeVisitor extends Visitor {

	void visit(Attribute attribute);

	void visit(LevelAttribute levelAttribute);
}
