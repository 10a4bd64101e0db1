package org.welnoren.model2.algorithm.histogram.bin.equal.count;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.histogram.bin.Bin;
import org.welnoren.model2.algorithm.histogram.bin.BinVisitor;

/**
 * Bins holding the same number of values (quantile breaks).
 */
public class EqualCount implements Bin {

	private final int binSize;

	/**
	 * @param binSize the number of bins
	 */
	public EqualCount(int binSize) {
		this.binSize = binSize;
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor instanceof BinVisitor) {
			((BinVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	public int getBinSize() {
		return binSize;
	}

}
