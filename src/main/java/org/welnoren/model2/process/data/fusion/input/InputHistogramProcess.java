package org.welnoren.model2.process.data.fusion.input;

import org.welnoren.model2.algorithm.histogram.bin.Bin;
import org.welnoren.model2.algorithm.histogram.distribution.Distribution;

/**
 * Histograms of an input's attribute values and of their satisfaction degrees.
 */
public interface InputHistogramProcess {

	void setBin(Bin bin);

	void perform();

	Distribution getInputDistribution();

	Distribution getDegreeDistribution();

	int getDefaultBinSize();

	void release();

}
