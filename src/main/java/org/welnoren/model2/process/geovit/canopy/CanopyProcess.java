/*
 * Takes a canopy file, an NDVI range, a sensor offset, a speed range and a swath width through
 * setters. It exposes the canopy as a feature source, hands out its cleanup and interpolation
 * processes, and has release.
 */
package org.welnoren.model2.process.geovit.canopy;

import com.google.common.collect.Range;

import java.io.File;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.process.geovit.cleanup.CleanupProcess;
import org.welnoren.model2.process.geovit.interpolation.InterpolationProcess;

public interface CanopyProcess {

	void setCanopyFile(File canopyFile);

	void setNDVIRange(Range<Double> ndviRange);

	void setSensorOffset(double sensorOffset);

	void setSpeedRange(double speedRange);

	void setSwathWidth(int swathWidth);

	FeatureSource getCanopyFeatureSource();

	CleanupProcess getCleanupProcess();

	InterpolationProcess getInterpolationProcess();

	void release();

}
