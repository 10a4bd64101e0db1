/*
 * Visitor with one typed visit per histogram bin kind; each bin's accept calls the overload for
 * its class when given a BinVisitor, else the generic visit.
 */
package org.welnoren.model2.algorithm.histogram.bin;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.histogram.bin.custom.Custom;
import org.welnoren.model2.algorithm.histogram.bin.equal.count.EqualCount;
import org.welnoren.model2.algorithm.histogram.bin.equal.width.EqualWidth;
import org.welnoren.model2.algorithm.histogram.bin.sturges.Sturges;

public interface BinVisitor extends Visitor {

	void visit(Custom custom);

	void visit(EqualCount equalCount);

	void visit(EqualWidth equalWidth);

	void visit(Sturges sturges);

}
