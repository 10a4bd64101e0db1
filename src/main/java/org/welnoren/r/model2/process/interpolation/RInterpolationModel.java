/*
 * Presents an R Interpolation object as a bean with grid and method properties and runs
 * interpolations on it. Grid is read from and written to R directly on each access. The method is
 * wrapped once at construction and again after each set, and that wrapper is observed so that its
 * own changes are re-fired as the method property. compute converts the feature source and the
 * contour into temporary R objects, calls the R object's computeInterpolation, and removes both
 * temporaries afterwards.
 */
package org.welnoren.r.model2.process.interpolation;

import lombok.SneakyThrows;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.contour.Contour;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.process.interpolation.method.Method;
import org.welnoren.model2.process.interpolation.result.InterpolationResult;
import org.welnoren.r.interpolation.RInterpolationResult;
import org.welnoren.r.model2.contour.ContourSpatialPolygonsVisitor;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrame;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameUtils;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.welnoren.r.model2.process.interpolation.method.inverse_distance.RInverseDistanceBuilder;
import org.welnoren.r.model2.process.interpolation.method.kriging.RKrigingBuilder;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.rosuda.REngine.REngine;
import org.util.jgoodies.binding.beans.BeanModel;
import org.util.lang.string.StringUtils;
import org.util.r.RBaseUtils;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;
import org.util.r.variable.rc.RCVariable;
import org.util.r.variable.rc.RCVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public class RInterpolationModel extends BeanModel implements RInterpolation {

	CoordinateReferenceSystem coordinateReferenceSystem;

	private final REngine rEngine;

	private final RVariable rVariable;

	private Method method;

	/**
	 * The R object must already hold an InverseDistance or Kriging method, or construction throws
	 * UnsupportedOperationException.
	 */
	public RInterpolationModel(REngine rEngine, RVariable rVariable) {
		super();
		this.rEngine = rEngine;
		this.rVariable = rVariable;
		initializeMethod();
	}

	@SneakyThrows
	public InterpolationResult compute(FeatureSource featureSource,
			Attribute attribute, Contour contour) {
		SpatialPointsDataFrame spatialPointsDataFrame = SpatialPointsDataFrameUtils
				.getSpatialPointsDataFrame(rEngine, featureSource);
		try {
			ContourSpatialPolygonsVisitor contourSpatialPolygonsVisitor = new ContourSpatialPolygonsVisitor(
					spatialPointsDataFrame, rEngine);
			contour.accept(contourSpatialPolygonsVisitor);
			SpatialPolygons rContour = contourSpatialPolygonsVisitor
					.getSpatialPolygons();
			try {
				// With R names interp, pts and poly and an attribute named temp, this evaluates
				// interp$computeInterpolation(datas = pts, attribute = "temp", contour = poly);
				// the quoting makes R read the attribute as a string rather than as a variable.
				return new RInterpolationResult(
						REngineUtils
								.safeEval(
										rEngine,
										String.format(
												"%s$computeInterpolation(datas = %s, attribute = %s, contour = %s)",
												rVariable.getName(),
												spatialPointsDataFrame
														.getRVariable()
														.getName(),
												StringUtils
														.getDoubleQuoted(attribute
																.getName()),
												rContour.getRVariable()
														.getName())));
			} finally {
				// The inner finally removes the contour even when the R call fails, and the outer
				// one then removes the points.
				if (rContour != null) {
					rContour.remove();
				}
			}
		} finally {
			if (spatialPointsDataFrame != null) {
				spatialPointsDataFrame.remove();
			}
		}
	}

	@Override
	protected void finalize() throws Throwable {
		remove();
	}

	@SneakyThrows
	public double getGrid() {
		return RCVariableUtils.evalRCVariable(rEngine, rVariable,
				RInterpolation.FIELD_GRID).asDouble();
	}

	private Method getRMethod() {
		return getRMethod(new RCVariable(rEngine, rVariable,
				RInterpolation.FIELD_METHOD));
	}

	@SneakyThrows
	private Method getRMethod(RVariable rMethod) {
		// Copies the method field into a fresh temporary R variable, which the returned method
		// wrapper then uses as its own.
		RVariable rInterpolationMethod = new RTemporaryVariable(rEngine,
				"interpolationMethod");
		REngineUtils.safeEval(
				rEngine,
				String.format("%s <- %s", rInterpolationMethod.getName(),
						rMethod.getName()));
		// Picks the wrapper by the R class of the method object: InverseDistance and Kriging are
		// the only classes handled.
		if (RBaseUtils.is(rEngine, rInterpolationMethod, "InverseDistance")) {
			return RInverseDistanceBuilder.getRInverseDistanceBuilder(
					rEngine).rVariable(rInterpolationMethod).build();
		} else if (RBaseUtils.is(rEngine, rInterpolationMethod, "Kriging")) {
			return RKrigingBuilder.getRKrigingBuilder(rEngine).rVariable(
					rInterpolationMethod).build();
		} else {
			throw new UnsupportedOperationException();
		}
	}

	private void initializeMethod() {
		method = getRMethod();
		observeBean(method, RInterpolation.FIELD_METHOD);
	}

	@Override
	public synchronized void remove() {
		rVariable.remove();
	}

	public void setGrid(double grid) {
		// Reads the old and the new value back from R, so the change event carries what R actually
		// stores.
		double oldGrid = getGrid();
		RCVariableUtils.assignRCVariable(rEngine, rVariable,
				FIELD_GRID, grid);
		firePropertyChange(RInterpolation.FIELD_GRID, oldGrid, getGrid());
	}

	public void setMethod(Method method) {
		// Stops observing the old method before replacing it; the new wrapper is then re-read from
		// R and observed, so the cached method matches the field just written. The argument must
		// be an RObject.
		releaseBean(this.method);
		RCVariableUtils.assignRCVariable(rEngine, rVariable,
				FIELD_METHOD, (RObject) method);
		firePropertyChange(RInterpolation.FIELD_METHOD, this.method,
				(this.method = getRMethod()));
		observeBean(this.method, RInterpolation.FIELD_METHOD);
	}

	@Override
	public REngine getREngine() {
		return rEngine;
	}

	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

	public Method getMethod() {
		return method;
	}

}
