package org.welnoren.model2.process.geovit;

import org.welnoren.model2.process.geovit.canopy.CanopyProcess;
import org.welnoren.model2.process.geovit.plot.PlotProcess;
import org.welnoren.model2.process.geovit.sampling.SamplingProcess;
import org.welnoren.model2.process.geovit.yield.YieldProcess;

/**
 * The vineyard plot, canopy, yield and sampling processes that work together.
 */
public interface GeoVITProcess {

	PlotProcess getPlotProcess();

	CanopyProcess getCanopyProcess();

	YieldProcess getYieldProcess();

	SamplingProcess getSamplingProcess();

	void release();

}
