/*
 * Wraps an R-side cleanup object, named by rVariable, so Java code can run its cleanup and release
 * steps and read the resulting trimmed and removed point data as feature sources. Both sources are
 * fetched at construction and fetched again after each cleanup() or release(). Each replacement
 * fires a bound property change and then hands the previous source to RObjectUtils.removeObject.
 * Every call evaluates in the engine supplied by REngineBeanProvider.
 */
package org.welnoren.r2.model2.process.geovit.cleanup;

import com.jgoodies.binding.beans.Model;

import java.io.File;

import lombok.SneakyThrows;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.empty.EmptyFeatureSource;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.process.geovit.cleanup.CleanupProcess;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameBuilder;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;

public class RCleanupProcess extends Model implements RObject, CleanupProcess {

	protected final REngine rEngine;
	protected final RVariable rVariable;
	private FeatureSource trimmedFeatureSource;
	private FeatureSource removedFeatureSource;
	/**
	 * Prefix for both source names; for "plot7" they become "plot7-trimmed-data" and
	 * "plot7-removed-data".
	 */
	private final String prefixName;

	public RCleanupProcess(RVariable rVariable, String prefixName) {
		this.rEngine = REngineBeanProvider.getREngineBean();
		this.rVariable = rVariable;
		this.prefixName = prefixName;
		// Assigned directly rather than through the setters, so construction fires no property
		// change and hands nothing off.
		trimmedFeatureSource = getRTrimmedFeatureSource();
		removedFeatureSource = getRRemovedFeatureSource();
	}

	@SneakyThrows
	public void cleanup() {
		// Builds an R call such as "obj$cleanup()" from the variable's name; the sources are
		// re-read only after it returns, so if it throws, both fields stay unchanged and the
		// exception propagates undeclared via @SneakyThrows.
		REngineUtils.parseAndEval(rEngine, String.format("%s$cleanup()",
				rVariable.getName()));
		setTrimmedFeatureSource(getRTrimmedFeatureSource());
		setRemovedFeatureSource(getRRemovedFeatureSource());
	}

	@SneakyThrows
	public void release() {
		REngineUtils.parseAndEval(rEngine, String.format("%s$release()",
				rVariable.getName()));
		setTrimmedFeatureSource(getRTrimmedFeatureSource());
		setRemovedFeatureSource(getRRemovedFeatureSource());
	}

	@SneakyThrows
	public File getSummaryFile() {
		REXP rexpResult = REngineUtils.parseAndEval(rEngine, String.format(
				"%s$summary_file", rVariable.getName()));
		// An R NULL summary_file yields null; otherwise the R value is read as a string path.
		return !rexpResult.isNull() ? new File(rexpResult.asString()) : null;
	}

	@Override
	public void remove() {
		// Both Java-side sources are handed off before the R variable they were read from is
		// removed.
		RObjectUtils.removeObject(trimmedFeatureSource);
		RObjectUtils.removeObject(removedFeatureSource);
		rVariable.remove();
	}

	@SneakyThrows
	private FeatureSource getRTrimmedFeatureSource() {
		String trimmedFeatureSourceName = String.format("%s-trimmed-data",
				prefixName);
		RVariable trimmedDataFrameRVariable = new RTemporaryVariable(rEngine,
				"trimmed_data_frame");
		// Copies the R object's trimmed_data_frame into a new temporary R variable, and the value
		// of that assignment is what gets tested for NULL.
		REXP rexpResult = REngineUtils.parseAndEval(rEngine, String.format(
				"%s <- %s$trimmed_data_frame",
				trimmedDataFrameRVariable.getName(), rVariable.getName()));
		// With no data the temporary variable is removed at once and an empty Point source with
		// the derived name is returned; otherwise the variable and name go to the spatial points
		// data frame builder.
		if (rexpResult.isNull()) {
			trimmedDataFrameRVariable.remove();
		}
		return rexpResult.isNull() ? new EmptyFeatureSource(
				trimmedFeatureSourceName, Point.class)
				: SpatialPointsDataFrameBuilder
						.getSpatialPointsDataFrameBuilder(rEngine)
						.rVariable(trimmedDataFrameRVariable)
						.name(trimmedFeatureSourceName).build();
	}

	@SneakyThrows
	private FeatureSource getRRemovedFeatureSource() {
		String removedFeatureSourceName = String.format("%s-removed-data",
				prefixName);
		RVariable removedDataFrameRVariable = new RTemporaryVariable(rEngine,
				"removed_data_frame");
		// Same pattern as the trimmed source, reading removed_data_frame into its own temporary
		// variable.
		REXP rexpResult = REngineUtils.parseAndEval(rEngine, String.format(
				"%s <- %s$removed_data_frame",
				removedDataFrameRVariable.getName(), rVariable.getName()));
		if (rexpResult.isNull()) {
			removedDataFrameRVariable.remove();
		}
		return rexpResult.isNull() ? new EmptyFeatureSource(
				removedFeatureSourceName, Point.class)
				: SpatialPointsDataFrameBuilder
						.getSpatialPointsDataFrameBuilder(rEngine)
						.rVariable(removedDataFrameRVariable)
						.name(removedFeatureSourceName).build();
	}

	/**
	 * @param removedFeatureSource
	 *            the removedFeatureSource to set
	 */
	private void setRemovedFeatureSource(FeatureSource removedFeatureSource) {
		FeatureSource oldRemovedFeatureSource = this.removedFeatureSource;
		// The assignment inside the call gives listeners the old and new sources, and the old one
		// is handed to RObjectUtils.removeObject only after they have been notified.
		firePropertyChange("removedFeatureSource",
				this.removedFeatureSource, (this.removedFeatureSource = removedFeatureSource));
		RObjectUtils.removeObject(oldRemovedFeatureSource);
	}

	/**
	 * @param trimmedFeatureSource
	 *            the trimmedFeatureSource to set
	 */
	private void setTrimmedFeatureSource(FeatureSource trimmedFeatureSource) {
		FeatureSource oldTrimmedFeatureSource = this.trimmedFeatureSource;
		firePropertyChange("trimmedFeatureSource",
				this.trimmedFeatureSource, (this.trimmedFeatureSource = trimmedFeatureSource));
		RObjectUtils.removeObject(oldTrimmedFeatureSource);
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

	/**
	 * @return the trimmedFeatureSource
	 */
	public FeatureSource getTrimmedFeatureSource() {
		return trimmedFeatureSource;
	}

	/**
	 * @return the removedFeatureSource
	 */
	public FeatureSource getRemovedFeatureSource() {
		return removedFeatureSource;
	}

}
