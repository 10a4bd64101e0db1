/*
 * Declares a raster-based sampling step: it takes a source raster, row and vine buffers, a cap on
 * sampled rows and a sample size; sample() runs it, getSamplingFeatureSource gives its sites and
 * release() ends it.
 */
package org.welnoren.model2.process.geovit.sampling;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.source.raster.RasterSource;

/**
 * Chooses sampling sites in the plot from a raster source.
 */
public interface SamplingProcess {

	void setSourceRasterSource(RasterSource sourceRasterSource);

	RasterSource getSourceRasterSource();

	void setBufferRows(int bufferRows);

	void setBufferVines(int bufferVines);

	void setMaxRowSampled(int maxRowSampled);

	void setSampleSize(int sampleSize);

	void sample();

	FeatureSource getSamplingFeatureSource();

	void release();

}
