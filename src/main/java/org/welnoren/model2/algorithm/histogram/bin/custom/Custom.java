/*
 * A stateless marker for user-chosen breaks that routes a BinVisitor to visit(Custom) and other
 * visitors to the generic visit.
 */
package org.welnoren.model2.algorithm.histogram.bin.custom;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.histogram.bin.Bin;
import org.welnoren.model2.algorithm.histogram.bin.BinVisitor;

/**
 * Breaks chosen by the user.
 */
public class Custom implements Bin {

	@Override
	public void accept(Visitor visitor) {
		if (visitor instanceof BinVisitor) {
			((BinVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

}
