/*
 * Declares a yield step. It is set up with a yield file, a delay, a swath width and a trim, and it
 * exposes its yield features, its cleanup and interpolation processes, and a release call.
 */
package org.welnoren.model2.process.geovit.yield;

import java.io.File;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.process.geovit.cleanup.CleanupProcess;
import org.welnoren.model2.process.geovit.interpolation.InterpolationProcess;

public interface YieldProcess {

	void setYieldFile(File yieldFile);

	void setDelay(double delay);

	void setSwathWidth(int swathWidth);

	void setTrim(double trim);

	FeatureSource getYieldFeatureSource();

	CleanupProcess getCleanupProcess();

	InterpolationProcess getInterpolationProcess();

	void release();

}
