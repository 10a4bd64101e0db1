/*
 * Wraps an R-side interpolation object so Java code can run its interpolate and release steps and
 * read the resulting kriging output as a raster source. The raster source is fetched at
 * construction and fetched again after each interpolate() or release(). Each replacement fires a
 * "rasterSource" property change and then hands the old source to RObjectUtils.removeObject. The
 * summary and raster file paths are read from the R object on each call, not cached.
 */
package org.welnoren.r2.model2.process.geovit.interpolation;

import com.jgoodies.binding.beans.Model;

import java.io.File;

import lombok.SneakyThrows;

import org.welnoren.model2.process.geovit.interpolation.InterpolationProcess;
import org.welnoren.model2.source.raster.RasterSource;
import org.welnoren.model2.source.raster.empty.DefaultEmptyRasterSource;
import org.welnoren.r2.model2.source.raster.pixels.SpatialPixelsDataFrameSource;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.r6.R6Variable;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;

public class RInterpolationProcess extends Model implements RObject,
		InterpolationProcess {

	protected final REngine rEngine;
	protected final RVariable rVariable;
	private RasterSource rasterSource;
	private final String prefixName;

	public RInterpolationProcess(RVariable rVariable, String prefixName) {
		this.rEngine = REngineBeanProvider.getREngineBean();
		this.rVariable = rVariable;
		this.prefixName = prefixName;
		// Assigned directly, so construction fires no property change.
		rasterSource = getRRasterSource();
	}

	@SneakyThrows
	public void interpolate() {
		REngineUtils.parseAndEval(rEngine, String.format("%s$interpolate()",
				rVariable.getName()));
		setRasterSource(getRRasterSource());
	}

	@SneakyThrows
	public void release() {
		REngineUtils.parseAndEval(rEngine,
				String.format("%s$release()", rVariable.getName()));
		setRasterSource(getRRasterSource());
	}

	@SneakyThrows
	public File getSummaryFile() {
		REXP rexpResult = REngineUtils.parseAndEval(rEngine, String.format(
				"%s$summary_file", rVariable.getName()));
		return !rexpResult.isNull() ? new File(rexpResult.asString()) : null;
	}

	@Override
	public void remove() {
		RObjectUtils.removeObject(rasterSource);
		rVariable.remove();
	}

	@SneakyThrows
	private RasterSource getRRasterSource() {
		String rasterSourceName = String.format("%s-interpolation", prefixName);
		// Built from the R object's variable and "krige_output"; its name is evaluated as an R
		// expression, and a NULL result means there is no output yet.
		RVariable krigeRVariable = new R6Variable(rEngine, rVariable,
				"krige_output");
		REXP rexpResult = REngineUtils.parseAndEval(rEngine,
				krigeRVariable.getName());
		// For a prefix of "site1" the source is named "site1-interpolation"; non-NULL output is
		// wrapped by the "spatialPixelsDataFrameSource" bean, otherwise an empty raster source
		// with that name is returned.
		return !rexpResult.isNull() ? BeanProvider.getBean(
				"spatialPixelsDataFrameSource",
				SpatialPixelsDataFrameSource.class, rEngine, krigeRVariable,
				rasterSourceName) : new DefaultEmptyRasterSource(
				rasterSourceName);
	}

	/**
	 * @param rasterSource
	 *            the rasterSource to set
	 */
	private void setRasterSource(RasterSource rasterSource) {
		RasterSource oldRasterSource = this.rasterSource;
		// Listeners see the old and new values before the old source is handed off.
		firePropertyChange("rasterSource",
				this.rasterSource, (this.rasterSource = rasterSource));
		RObjectUtils.removeObject(oldRasterSource);
	}

	/**
	 * @return the rEngine
	 */
	@Override
	public REngine getREngine() {
		return rEngine;
	}

	/**
	 * @return the rVariable
	 */
	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

	@SneakyThrows
	public File getRasterFile() {
		REXP rexpResult = REngineUtils.parseAndEval(rEngine, String.format(
				"%s$raster_file", rVariable.getName()));
		// Null when the R object's raster_file is NULL; otherwise the value is read as a string
		// path.
		return !rexpResult.isNull() ? new File(rexpResult.asString()) : null;
	}

	/**
	 * @return the rasterSource
	 */
	public RasterSource getRasterSource() {
		return rasterSource;
	}

}
