/*
 * Java wrapper for the canopy part of a geovit R object, built on an R6Variable that points at
 * that object's canopy field. It mirrors canopy_data_frame as a bound FeatureSource property and
 * rebuilds it whenever the canopy file changes, removing the old one. It also owns cleanup and
 * interpolation sub-processes bound to fields of the same R object and tagged "canopy", which are
 * released when a new file is set. The remaining setters write R fields directly and keep no Java
 * copy.
 */
package org.welnoren.r2.model2.process.geovit.canopy;

import com.google.common.collect.Range;
import com.jgoodies.binding.beans.Model;

import java.io.File;

import lombok.SneakyThrows;

import org.apache.commons.io.FilenameUtils;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.empty.EmptyFeatureSource;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.process.geovit.canopy.CanopyProcess;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameBuilder;
import org.welnoren.r2.model2.process.geovit.cleanup.RCleanupProcess;
import org.welnoren.r2.model2.process.geovit.interpolation.RInterpolationProcess;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.object.RObject;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.r6.R6Variable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;

public class RCanopyProcess extends Model implements RObject, CanopyProcess {

	private final REngine rEngine;
	private final RVariable rVariable;
	private FeatureSource canopyFeatureSource;
	private final RCleanupProcess cleanupProcess;
	private final RInterpolationProcess interpolationProcess;

	public RCanopyProcess(RVariable rVariable) {
		super();
		this.rEngine = REngineBeanProvider.getREngineBean();
		this.rVariable = rVariable;
		// The feature source is read when the object is built, so a canopy file already set in R
		// shows up at once.
		canopyFeatureSource = getRCanopyFeatureSource();
		this.cleanupProcess = new RCleanupProcess(new R6Variable(rEngine, this, "cleanup_process"), "canopy");
		this.interpolationProcess = new RInterpolationProcess(new R6Variable(rEngine, this, "interpolation_process"),
				"canopy");
	}

	@SneakyThrows
	private FeatureSource getRCanopyFeatureSource() {
		String canopyFeatureSourceName = "canopy-data";
		// The data frame is copied into its own temporary variable so the returned feature source
		// owns an R value separate from the canopy field.
		RVariable canopyDataFrameRVariable = new RTemporaryVariable(rEngine, "canopyDataFrame");
		REXP rexpResult = REngineUtils.parseAndEval(rEngine,
				String.format("%s <- %s$canopy_data_frame", canopyDataFrameRVariable.getName(), rVariable.getName()));
		// An R NULL means no canopy data yet; the unused temporary is removed, and an empty Point
		// feature source with the same name is returned instead.
		if (rexpResult.isNull()) {
			canopyDataFrameRVariable.remove();
		}
		return rexpResult.isNull() ? new EmptyFeatureSource(canopyFeatureSourceName, Point.class)
				: 
					SpatialPointsDataFrameBuilder.getSpatialPointsDataFrameBuilder(rEngine).rVariable(canopyDataFrameRVariable)
					.name(canopyFeatureSourceName).build();
	}

	@SneakyThrows
	public void release() {
		// Unlike remove, release keeps the Java wrappers and their R variables and only asks R and
		// the sub-processes to release their data.
		REngineUtils.parseAndEval(rEngine, String.format("%s$release()", rVariable.getName()));
		cleanupProcess.release();
		interpolationProcess.release();
	}

	@Override
	public void remove() {
		cleanupProcess.remove();
		interpolationProcess.remove();
		RObjectUtils.removeObject(canopyFeatureSource);
		rVariable.remove();
	}

	private void setCanopyFeatureSource(FeatureSource canopyFeatureSource) {
		// The old source is kept so listeners receive it as the old value before it is removed
		// from R.
		FeatureSource oldCanopyFeatureSource = this.canopyFeatureSource;
		firePropertyChange("canopyFeatureSource", this.canopyFeatureSource, this.canopyFeatureSource = canopyFeatureSource);
		RObjectUtils.removeObject(oldCanopyFeatureSource);
	}

	@SneakyThrows
	public void setCanopyFile(File canopyFile) {
		// A null file becomes R NULL; otherwise separators become forward slashes before quoting,
		// so a path like C:\data\c.csv is sent as C:/data/c.csv.
		String canopyPath = canopyFile != null
				? StringUtils.getQuoted(FilenameUtils.separatorsToUnix(canopyFile.getPath())) : "NULL";
				REngineUtils.parseAndEval(rEngine, String.format("%s$canopy_file <- %s", rVariable.getName(), canopyPath));
				// The data frame is read again after the file changes, and the cleanup and
				// interpolation results are released because they were derived from the previous
				// data.
				setCanopyFeatureSource(getRCanopyFeatureSource());
				cleanupProcess.release();
				interpolationProcess.release();
	}

	@SneakyThrows
	public void setNDVIRange(Range<Double> ndviRange) {
		// Written as a named R vector from Java's double formatting, so Range.closed(0.2, 0.9)
		// becomes c(min = 0.2, max = 0.9).
		REngineUtils.parseAndEval(rEngine, String.format("%s$ndvi_range <- c(min = %s, max = %s)", rVariable.getName(),
				ndviRange.lowerEndpoint(), ndviRange.upperEndpoint()));
	}

	@SneakyThrows
	public void setSensorOffset(double sensorOffset) {
		// Java's formatting of the value is inserted as R source, so 2.0 is sent as 2.0 and 1e-5
		// as 1.0E-5, which R also parses.
		REngineUtils.parseAndEval(rEngine, String.format("%s$sensor_offset <- %s", rVariable.getName(), sensorOffset));
	}

	@SneakyThrows
	public void setSpeedRange(double speedRange) {
		REngineUtils.parseAndEval(rEngine, String.format("%s$speed_range <- %s", rVariable.getName(), speedRange));
	}

	@SneakyThrows
	public void setSwathWidth(int swathWidth) {
		REngineUtils.parseAndEval(rEngine, String.format("%s$swath_width <- %s", rVariable.getName(), swathWidth));
	}

	@Override
	public REngine getREngine() {
		return rEngine;
	}

	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

	/**
	 * Never null, since a missing canopy data frame gives an empty feature source instead.
	 */
	public FeatureSource getCanopyFeatureSource() {
		return canopyFeatureSource;
	}

	@Override
	public RCleanupProcess getCleanupProcess() {
		return cleanupProcess;
	}

	@Override
	public RInterpolationProcess getInterpolationProcess() {
		return interpolationProcess;
	}
}
