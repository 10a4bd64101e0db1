/*
 * A stateless marker for Sturges' rule bins that routes a BinVisitor to visit(Sturges) and other
 * visitors to the generic visit.
 */
package org.welnoren.model2.algorithm.histogram.bin.sturges;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.histogram.bin.Bin;
import org.welnoren.model2.algorithm.histogram.bin.BinVisitor;

/**
 * The number of bins given by Sturges' rule.
 */
public class Sturges implements Bin {

	@Override
	public void accept(Visitor visitor) {
		if (visitor instanceof BinVisitor) {
			((BinVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

}
