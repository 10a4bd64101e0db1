/*
 * Base visitor for histogram bins that funnels every typed visit into one overridable visit(Bin),
 * so a subclass can handle all kinds in one place or single some out.
 */
package org.welnoren.model2.algorithm.histogram.bin;

import net.sf.jga.fn.Visitable;

import org.welnoren.model2.algorithm.histogram.bin.custom.Custom;
import org.welnoren.model2.algorithm.histogram.bin.equal.count.EqualCount;
import org.welnoren.model2.algorithm.histogram.bin.equal.width.EqualWidth;
import org.welnoren.model2.algorithm.histogram.bin.sturges.Sturges;

/**
 * Every kind of bin goes to visit(Bin) unless its own visit is overridden; visit(Bin) rejects it
 * unless overridden.
 */
public class BinAdapter implements BinVisitor {

	public void visit(Bin bin) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void visit(Custom custom) {
		// The cast makes overload resolution pick visit(Bin); without it this call would select
		// visit(Custom) again and recurse forever.
		visit((Bin) custom);
	}

	@Override
	public void visit(EqualCount equalCount) {
		visit((Bin) equalCount);
	}

	@Override
	public void visit(EqualWidth equalWidth) {
		visit((Bin) equalWidth);
	}

	@Override
	public void visit(Sturges sturges) {
		visit((Bin) sturges);
	}

	@Override
	public void visit(Visitable visitable) {
		// Bins reached through the generic visit join the same funnel; anything that is not a Bin
		// is rejected.
		if (visitable instanceof Bin) {
			visit((Bin) visitable);
		} else {
			throw new UnsupportedOperationException();
		}
	}

}
