package org.welnoren.model2.algorithm.histogram.bin.equal.width;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.histogram.bin.Bin;
import org.welnoren.model2.algorithm.histogram.bin.BinVisitor;

/**
 * Bins of the same width between the minimum and the maximum.
 */
public class EqualWidth implements Bin {

	private final int binSize;

	/**
	 * @param binSize the number of bins
	 */
	public EqualWidth(int binSize) {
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
