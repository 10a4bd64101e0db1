/*
 * interpolate runs the interpolation; getters give a summary file, a raster file and a raster
 * source.
 */
package org.welnoren.model2.process.geovit.interpolation;

import java.io.File;

import org.welnoren.model2.source.raster.RasterSource;

public interface InterpolationProcess {

	void interpolate();

	File getSummaryFile();

	File getRasterFile();

	RasterSource getRasterSource();

	void release();

}
