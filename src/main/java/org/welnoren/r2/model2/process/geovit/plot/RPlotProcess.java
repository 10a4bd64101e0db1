/*
 * Wraps an R-side plot object, named by the given R variable, so Java code can set its parameters
 * and border by evaluating R assignments on that object's fields. The border is held twice: in R
 * as the object's border field, and in Java as a feature source read back from that field.
 * setBorder therefore writes to R first and then rebuilds the Java copy from R. Border and unit
 * changes are published as bean property events, and each replaced border source is removed once
 * listeners have been told.
 */
package org.welnoren.r2.model2.process.geovit.plot;

import com.google.common.base.Optional;
import com.jgoodies.binding.beans.Model;

import javax.measure.Unit;

import org.welnoren.model2.contour.Contour;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.contour.ContourFeatureSourceVisitor;
import org.welnoren.model2.feature.source.empty.EmptyFeatureSource;
import org.welnoren.model2.geometry.polygon.Polygon;
import org.welnoren.model2.process.geovit.plot.PlotProcess;
import org.welnoren.r.model2.feature.source.SpatialPolygonsProvider;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygonsBuilder;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.object.RObject;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;

import tech.units.indriya.AbstractUnit;

public class RPlotProcess extends Model implements RObject, PlotProcess {

	/**
	 * Obtained once from the bean provider; every evaluation in this class runs on it.
	 */
	private final REngine rEngine;
	private final RVariable rVariable;
	private FeatureSource borderFeatureSource;
	/**
	 * Starts dimensionless and changes only when setBorder reads the coordinate system of the
	 * rebuilt border.
	 */
	private Unit<?> unit;

	public RPlotProcess(final RVariable rVariable) {
		super();
		rEngine = REngineBeanProvider.getREngineBean();
		unit = AbstractUnit.ONE;
		this.rVariable = rVariable;
		borderFeatureSource = getRBorderFeatureSource();
	}

	/**
	 * Copies the R object's border field into a temporary R variable created from "border". If the
	 * field is NULL, the temporary is removed and an empty polygon source is returned. Otherwise
	 * the temporary is handed to the built spatial-polygons source rather than removed here.
	 */
	private FeatureSource getRBorderFeatureSource() {
		FeatureSource result;
		final String borderFeatureSourceName = "border";
		final RVariable borderRVariable = new RTemporaryVariable(rEngine,
				"border");
		final REXP rexpResult = REngineUtils.parseAndEval(rEngine, String
				.format("%s <- %s$border", borderRVariable.getName(),
						rVariable.getName()));
		// An R assignment yields the assigned value, so this is true exactly when the border field
		// is NULL.
		if (rexpResult.isNull()) {
			borderRVariable.remove();
			result = new EmptyFeatureSource(borderFeatureSourceName,
					Polygon.class);
		} else {
			result = SpatialPolygonsBuilder
					.getSpatialPolygonsBuilder(rEngine)
					.rVariable(borderRVariable)
					.name(borderFeatureSourceName).build();
		}
		return result;
	}

	public void release() {
		REngineUtils.parseAndEval(rEngine,
				String.format("%s$release()", rVariable.getName()));
	}

	@Override
	public void remove() {
		// The border source goes first, then the wrapped R object itself.
		RObjectUtils.removeObject(borderFeatureSource);
		rVariable.remove();
	}

	public void setBorder(final Contour border) {
		final String rCmd;
		SpatialPolygons spatialPolygons = null;
		// A non-null contour becomes a feature source, then spatial polygons in a temporary R
		// variable whose name is assigned to the border field; a null contour assigns NULL
		// instead.
		if (border != null) {
			final ContourFeatureSourceVisitor contourFeatureSourceVisitor = new ContourFeatureSourceVisitor();
			border.accept(contourFeatureSourceVisitor);
			final FeatureSource borderFeatureSource = contourFeatureSourceVisitor
					.getFeatureSource();
			final SpatialPolygonsProvider spatialPolygonsProvider = new SpatialPolygonsProvider(
					rEngine);
			borderFeatureSource.accept(spatialPolygonsProvider);
			spatialPolygons = spatialPolygonsProvider.getSpatialPolygons();
			rCmd = String.format("%s$border <- %s", rVariable.getName(),
					spatialPolygons.getRVariable().getName());
		} else {
			rCmd = String.format("%s$border <- NULL", rVariable.getName());
		}
		try {
			REngineUtils.parseAndEval(rEngine, rCmd);
		} finally {
			// The border field holds its own copy of the temporary polygons.
			RObjectUtils.removeObject(spatialPolygons);
		}
		// Reading the field back keeps the Java source equal to what R now holds; for example,
		// NULL yields an empty polygon source.
		setBorderFeatureSource(getRBorderFeatureSource());
		// The unit follows the coordinate system of the border just rebuilt, so it is refreshed on
		// every setBorder call.
		setUnit(borderFeatureSource.getCoordinateSystem().getUnit());
	}

	private void setBorderFeatureSource(final FeatureSource borderFeatureSource) {
		final FeatureSource oldBorderFeatureSource = this.borderFeatureSource;
		this.borderFeatureSource = borderFeatureSource;
		// Listeners receive the old source before it is removed.
		firePropertyChange("borderFeatureSource", oldBorderFeatureSource, borderFeatureSource);
		RObjectUtils.removeObject(oldBorderFeatureSource);
	}

	/**
	 * The double is written with %s, so 2.5 appears as 2.5 in the R command.
	 */
	public void setInterrowDistance(final double interrowDistance) {
		REngineUtils.parseAndEval(
				rEngine,
				String.format("%s$interrow_distance <- %s",
						rVariable.getName(), interrowDistance));
	}

	public void setName(final String name) {
		// the name goes to R as a quoted string literal; null clears it to NULL
		REngineUtils.parseAndEval(
				rEngine,
				String.format("%s$name <- %s", rVariable.getName(),
						name == null ? "NULL" : StringUtils.getQuoted(name)));
	}

	/**
	 * An absent orientation is sent to R as -1, and a present value such as 90 is sent as 90.
	 */
	public void setRowOrientation(final Optional<Integer> rowOrientation) {
		REngineUtils.parseAndEval(
				rEngine,
				String.format("%s$row_orientation <- %s",
						rVariable.getName(),
						rowOrientation.isPresent() ? rowOrientation.get()
								: -1));
	}

	private void setUnit(final Unit<?> unit) {
		final Unit<?> oldUnit = this.unit;
		this.unit = unit;
		firePropertyChange("unit", oldUnit, unit);
	}

	@Override
	public REngine getREngine() {
		return rEngine;
	}

	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

	public FeatureSource getBorderFeatureSource() {
		return borderFeatureSource;
	}

	public Unit<?> getUnit() {
		return unit;
	}
}
