/*
 * Wraps an R-side sampling object so Java can set its parameters and raster source by assigning
 * its fields in R, and can run it. After sample or release, the object's sampling data frame is
 * read back from R into a point feature source. That source is published as a bean property, and
 * the old one is removed. The raster source is turned into an R expression by RSourceProvider
 * before it is assigned. remove frees both held sources and then the wrapped R variable.
 */
package org.welnoren.r2.model2.process.geovit.sampling;

import com.jgoodies.binding.beans.Model;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.empty.EmptyFeatureSource;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.process.geovit.sampling.SamplingProcess;
import org.welnoren.model2.source.raster.RasterSource;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameBuilder;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;

public class RSamplingProcess extends Model implements RObject,
		SamplingProcess {

	private final REngine rEngine;
	private final RVariable rVariable;
	/**
	 * Null until setSourceRasterSource is called; the constructor does not read it from R.
	 */
	private RasterSource sourceRasterSource;
	private FeatureSource samplingFeatureSource;

	public RSamplingProcess(final RVariable rVariable) {
		super();
		rEngine = REngineBeanProvider.getREngineBean();
		this.rVariable = rVariable;
		this.samplingFeatureSource = getRSamplingFeatureSource();
	}

	/**
	 * Copies the sampling_data_frame field into a temporary R variable. If the field is NULL, the
	 * temporary is removed and an empty point source named "sampling-data" is returned. Otherwise
	 * the temporary is handed to the built spatial-points-data-frame source.
	 */
	private FeatureSource getRSamplingFeatureSource() {
		FeatureSource result;
		final String samplingFeatureSourceName = "sampling-data";
		final RVariable samplingDataFrameRVariable = new RTemporaryVariable(
				rEngine, "sampling_data_frame");
		final REXP rexpResult = REngineUtils.parseAndEval(rEngine, String
				.format("%s <- %s$sampling_data_frame",
						samplingDataFrameRVariable.getName(),
						rVariable.getName()));
		// The assignment yields the field's value, so this is true when the R object has no
		// sampling data frame.
		if (rexpResult.isNull()) {
			samplingDataFrameRVariable.remove();
			result = new EmptyFeatureSource(samplingFeatureSourceName,
					Point.class);
		} else {
			result = SpatialPointsDataFrameBuilder
					.getSpatialPointsDataFrameBuilder(rEngine)
					.rVariable(samplingDataFrameRVariable)
					.name(samplingFeatureSourceName).build();
		}
		return result;
	}

	public void release() {
		REngineUtils.parseAndEval(rEngine,
				String.format("%s$release()", rVariable.getName()));
		// Releasing may change the R sampling data, so the published Java copy is rebuilt from R.
		setSamplingFeatureSource(getRSamplingFeatureSource());
	}

	@Override
	public void remove() {
		RObjectUtils.removeObject(samplingFeatureSource);
		RObjectUtils.removeObject(sourceRasterSource);
		rVariable.remove();
	}

	/**
	 * Runs the R sampling, then replaces the published sampling source with the result read back
	 * from R.
	 */
	public void sample() {
		REngineUtils.parseAndEval(rEngine,
				String.format("%s$sample()", rVariable.getName()));
		setSamplingFeatureSource(getRSamplingFeatureSource());
	}

	public void setBufferRows(final int bufferRows) {
		REngineUtils.parseAndEval(
				rEngine,
				String.format("%s$buffer_rows <- %s", rVariable.getName(),
						bufferRows));
	}

	public void setBufferVines(final int bufferVines) {
		REngineUtils.parseAndEval(
				rEngine,
				String.format("%s$buffer_vines <- %s", rVariable.getName(),
						bufferVines));
	}

	public void setMaxRowSampled(final int maxRowSampled) {
		REngineUtils.parseAndEval(
				rEngine,
				String.format("%s$max_row_sampled <- %s",
						rVariable.getName(), maxRowSampled));
	}

	public void setSampleSize(final int sampleSize) {
		REngineUtils.parseAndEval(
				rEngine,
				String.format("%s$sample_size <- %s", rVariable.getName(),
						sampleSize));
	}

	private void setSamplingFeatureSource(
			final FeatureSource samplingFeatureSource) {
		final FeatureSource oldSamplingFeatureSource = this.samplingFeatureSource;
		this.samplingFeatureSource = samplingFeatureSource;
		firePropertyChange("samplingFeatureSource", oldSamplingFeatureSource,
				samplingFeatureSource);
		// The old source is removed only after listeners have received it.
		RObjectUtils.removeObject(oldSamplingFeatureSource);
	}

	public void setSourceRasterSource(final RasterSource sourceRasterSource) {
		final RSourceProvider rSourceProvider = new RSourceProvider();
		// Must not be null, since accept is called on it. The provider yields NULL for an empty
		// raster, or the R variable name for an R-backed raster.
		sourceRasterSource.accept(rSourceProvider);
		REngineUtils.parseAndEval(
				rEngine,
				String.format("%s$source <- %s", rVariable.getName(),
						rSourceProvider.getRSource()));
		// The Java field changes only after the R assignment, so if the evaluation throws, the
		// field and listeners stay as they were.
		final RasterSource oldSourceRasterSource = this.sourceRasterSource;
		this.sourceRasterSource = sourceRasterSource;
		firePropertyChange("sourceRasterSource", oldSourceRasterSource,
				sourceRasterSource);
		RObjectUtils.removeObject(oldSourceRasterSource);
	}

	@Override
	public REngine getREngine() {
		return rEngine;
	}

	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

	public RasterSource getSourceRasterSource() {
		return sourceRasterSource;
	}

	public FeatureSource getSamplingFeatureSource() {
		return samplingFeatureSource;
	}
}
