/*
 * Bin visitor that passes a fixed default bin size to a callback only when it visits a Sturges
 * bin. All other bins reach visit(Bin), which does nothing. RInputHistogramProcess uses it to
 * record the bin count that a Sturges binning produced.
 */
package org.welnoren.r2.model2.process.data.fusion.input;

import java.util.function.Consumer;

import org.welnoren.model2.algorithm.histogram.bin.Bin;
import org.welnoren.model2.algorithm.histogram.bin.BinAdapter;
import org.welnoren.model2.algorithm.histogram.bin.sturges.Sturges;

public class DefaultBinSizeInitializer extends BinAdapter {

	private final Consumer<Integer> initializer;
	private final int defaultBinSize;

	public void visit(Bin bin) {
		// Only the Sturges bin sets the default bin size
	}
	
	public void visit(Sturges sturges) {
		initializer.accept(defaultBinSize);
	}

	public DefaultBinSizeInitializer(Consumer<Integer> initializer, int defaultBinSize) {
		super();
		this.initializer = initializer;
		this.defaultBinSize = defaultBinSize;
	}
}
