/*
 * Presents an opportunity process stored as an R reference-class object as a Java bean. Getters
 * read the R fields on demand, setters assign them and fire property changes, and compute methods
 * call the object's R methods by evaluating generated R code. Construction first derives the
 * center of the source's bounding box, which every rotation call passes to R. It then pushes the
 * contour to R and wraps the machine and interpolation fields as observed beans. Only the contour,
 * machine, interpolation and center are kept on the Java side; everything else is read again from
 * R on each call.
 */
package org.welnoren.r.model2.process.opportunity;

import com.google.common.base.Optional;

import lombok.SneakyThrows;

import org.welnoren.model2.contour.Contour;
import org.welnoren.model2.contour.convex_hull.DefaultConvexHullContour;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.FeatureSourceUtils;
import org.welnoren.model2.geometry.bbox.BoundingBoxUtils;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.process.interpolation.Interpolation;
import org.welnoren.model2.process.interpolation.result.InterpolationResult;
import org.welnoren.model2.process.opportunity.machine.Machine;
import org.welnoren.model2.process.opportunity.result.Result;
import org.welnoren.r.model2.contour.ContourSpatialPolygonsVisitor;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameBuilder;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygonsBuilder;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons_data_frame.SpatialPolygonsDataFrameBuilder;
import org.welnoren.r.model2.process.attribute.AbstractRAttributeProcessModel;
import org.welnoren.r.model2.process.interpolation.RInterpolationBuilder;
import org.welnoren.r.model2.process.interpolation.result.DefaultRInterpolationResult;
import org.welnoren.r.model2.process.opportunity.result.RResult;
import org.welnoren.r.model2.process.opportunity.result.RResultBuilder;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.guava.base.ROptionalNumericUtils;
import org.util.r.object.RObject;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.RVariableUtils;
import org.util.r.variable.rc.RCVariable;
import org.util.r.variable.rc.RCVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

// TODO Exception handling
public class ROpportunityProcessModel extends AbstractRAttributeProcessModel
		implements ROpportunityProcess {

	private Machine machine;
	/**
	 * Center of the source's bounding box; it is set at construction and passed to every R
	 * rotation call.
	 */
	private Point sourceCenter;
	/**
	 * Kept in Java because R only receives its polygon form; equals compares it alongside the R
	 * object.
	 */
	private Contour contour;
	private Interpolation interpolation;

	public ROpportunityProcessModel(REngine rEngine, RVariable rVariable) {
		// A new process starts with a convex-hull contour.
		this(rEngine, rVariable, new DefaultConvexHullContour());
	}

	private ROpportunityProcessModel(REngine rEngine, RVariable rVariable,
			Contour contour) {
		super(rEngine, rVariable, OPPORTUNITY_PROCESS_BINDING);
		// Must run before initializeContour, because computeRotateContour formats sourceCenter
		// into its R call.
		initialize();
		initializeContour(contour);
		initializeMachine();
		initializeInterpolation();
	}

	@Override
	public ROpportunityProcess clone() {
		// TODO Consider how to bind RVariable name properly, for avoiding
		// creating too much names as time pass
		RVariable rCloned = new RTemporaryVariable(rEngine, "opportunityProcess");
		// The copy gets its own temporary R variable; the new model shares the same Java contour
		// object, sends it to R again and recomputes the rotated contour.
		RCVariableUtils.copyRCVariable(rEngine, rCloned, rVariable);
		return new ROpportunityProcessModel(rEngine, rCloned, getContour());
	}

	@Override
	@SneakyThrows
	public synchronized void compute() {
		REngineUtils.safeEval(rEngine,
				String.format("%s$computeOpportunity()", rVariable.getName()));
		// Passes null as the old value, so no previous result is reported; the new result is read
		// fresh from R.
		firePropertyChange(FIELD_RESULT, null, getResult());
	}

	@Override
	@SneakyThrows
	public synchronized void computeInterpolation() {
		REngineUtils.safeEval(rEngine,
				String.format("%s$computeInterpolation()", rVariable.getName()));
		firePropertyChange(FIELD_INTERPOLATION_RESULT, null, getInterpolationResult());
	}

	@SneakyThrows
	private void computeRotateContour() {
		// The coordinates are formatted with %s, so the doubles reach R as Java prints them, e.g.
		// c(2.5, 10.0).
		REngineUtils.safeEval(
				rEngine,
				String.format("%s$computeRotateContour(c(%s, %s))",
						rVariable.getName(), sourceCenter.getX(),
						sourceCenter.getY()));
	}

	@SneakyThrows
	private void computeRotateSource() {
		REngineUtils.safeEval(
				rEngine,
				String.format("%s$computeRotateSource(c(%s, %s))",
						rVariable.getName(), sourceCenter.getX(),
						sourceCenter.getY()));
	}

	@Override
	public boolean equals(Object obj) {
		// Any object that is not an ROpportunityProcess, null included, is unequal.
		return obj instanceof ROpportunityProcess ? equals((ROpportunityProcess) obj)
				: false;
	}

	private boolean equals(ROpportunityProcess rOpportunityProcess) {
		// Equal only when the R objects compare equal and the Java contours are equal.
		return RCVariableUtils.isEqualRCObjects(rEngine, this,
				rOpportunityProcess)
				&& contour.equals(rOpportunityProcess.getContour());
	}

	@Override
	@SneakyThrows
	public synchronized InterpolationResult getInterpolationResult() {
		// Each call builds a new wrapper that reads the R field at once, so the caller gets a
		// snapshot of the interpolation result at call time.
		return new DefaultRInterpolationResult(rEngine,new RCVariable(
				rEngine, rVariable, FIELD_INTERPOLATION_RESULT));
	}

	@Override
	@SneakyThrows
	public Optional<Double> getPercentage() {
		return ROptionalNumericUtils.evalOptionalNumericRVariable(rEngine,
				new RCVariable(rEngine, rVariable, FIELD_PERCENTAGE));
	}

	@Override
	public synchronized Result getResult() {
		RVariable rOpportunityResult = new RTemporaryVariable(rEngine,
				RResult.PREFIX_OPPORTUNITY_RESULT);
		// Binds the result field to its own temporary variable, so the built result wraps that
		// name rather than the process field.
		RVariableUtils.assignRVariable(
				rEngine,
				rOpportunityResult,
				new RCVariable(
						rEngine, rVariable, FIELD_RESULT));
		return RResultBuilder.getResultBuilder(rEngine)
				.rVariable(rOpportunityResult).build();
	}

	@Override
	@SneakyThrows
	public FeatureSource getResultMap() {
		RVariable rRotateResultMap = new RTemporaryVariable(rEngine, "resultMap");
		// Evaluates the R method with the source center and stores the polygons in a new temporary
		// variable, which the returned feature source wraps.
		REngineUtils.safeEval(rEngine,
				String.format("%s <- %s$computeResultMap(c(%s, %s))",
						rRotateResultMap.getName(),
						rVariable.getName(), sourceCenter.getX(),
						sourceCenter.getY()));
		return SpatialPolygonsDataFrameBuilder
				.getSpatialPolygonsDataFrameBuilder(rEngine)
				.rVariable(rRotateResultMap).build();
	}

	private Interpolation getRInterpolation() {
		return RInterpolationBuilder.getRInterpolationBuilder(rEngine)
				.rVariable(
						new RCVariable(rEngine, rVariable,
								FIELD_INTERPOLATION)).build();
	}

	@Override
	public FeatureSource getRotateContour() {
		return SpatialPolygonsBuilder.getSpatialPolygonsBuilder(rEngine)
				.rVariable(
						new RCVariable(rEngine, rVariable,
								FIELD_ROTATE_CONTOUR)).build();
	}

	@Override
	@SneakyThrows
	public FeatureSource getRotateSource() {
		return SpatialPointsDataFrameBuilder
				.getSpatialPointsDataFrameBuilder(rEngine)
				.rVariable(
						new RCVariable(rEngine, rVariable,
								FIELD_ROTATE_SOURCE)).build();
	}

	@SneakyThrows
	public int getRotation() {
		// Returns 0 when RBaseUtils.exists reports the process variable as absent in R.
		return RBaseUtils.exists(rEngine, rVariable) ? RCVariableUtils
				.evalRCVariable(rEngine, rVariable, FIELD_ROTATION)
				.asInteger() : 0;
	}

	@Override
	public Optional<Double> getThreshold() {
		return ROptionalNumericUtils.evalOptionalNumericRVariable(
				rEngine,
				new RCVariable(rEngine, rVariable,
						FIELD_THRESHOLD));
	}

	private void initialize() {
		// The center comes from the bounding box of getSource(), which is already available here
		// because the superclass constructor has run.
		sourceCenter = BoundingBoxUtils
				.getBoundingBoxCenter(FeatureSourceUtils
						.getBoundingBox(getSource()));
	}

	private void initializeContour(Contour contour) {
		this.contour = contour;
		// R receives the contour before the rotated contour is computed from it.
		setRContour(this.contour);
		computeRotateContour();
	}

	private void initializeInterpolation() {
		interpolation = getRInterpolation();
		// Observes the wrapper under the interpolation property name; setInterpolation releases it
		// before replacing it.
		observeBean(interpolation, FIELD_INTERPOLATION);
	}

	private void initializeMachine() {
		machine = ROpportunityProcessUtils.getRMachine(rEngine, rVariable);
		observeBean(machine, FIELD_MACHINE);
	}

	@Override
	public void setContour(Contour contour) {
		// R is updated before the Java field and the events, so listeners that read back see the
		// new contour; the rotated contour is then recomputed and sent with its own event.
		setRContour(contour);
		Contour oldContour = this.contour;
		this.contour = contour;
		firePropertyChange(FIELD_CONTOUR, oldContour, contour);
		computeRotateContour();
		firePropertyChange(FIELD_ROTATE_CONTOUR, null, getRotateContour());
	}

	@Override
	public void setInterpolation(Interpolation interpolation) {
		releaseBean(this.interpolation);
		// The argument must implement RObject, or the cast throws ClassCastException.
		RCVariableUtils.assignRCVariable(rEngine, rVariable,
				FIELD_INTERPOLATION, (RObject) interpolation);
		// Java evaluates the old value before the assignment in the next argument, so listeners
		// get the previous wrapper and a new one read back from R.
		firePropertyChange(FIELD_INTERPOLATION, this.interpolation,
				this.interpolation = getRInterpolation());
		observeBean(this.interpolation, FIELD_INTERPOLATION);
	}

	@Override
	public void setInterpolationResult(InterpolationResult interpolationResult) {
		RCVariableUtils.assignRCVariable(rEngine, rVariable,
				FIELD_INTERPOLATION_RESULT, (RObject) interpolationResult);
		// Listeners get a fresh snapshot read back from R, with no old value.
		firePropertyChange(FIELD_INTERPOLATION_RESULT, null,
				getInterpolationResult());
	}

	@Override
	public void setMachine(Machine machine) {
		RCVariableUtils.assignRCVariable(rEngine, rVariable, FIELD_MACHINE,
				RObjectUtils.getRObjectName(machine));
		// R keeps a copy of the machine: the process wraps and observes its own field anew.
		releaseBean(this.machine);
		// As in setInterpolation, the old wrapper is the event's old value and the new one is read
		// back from R.
		firePropertyChange(FIELD_MACHINE, this.machine,
				this.machine = ROpportunityProcessUtils.getRMachine(rEngine, rVariable));
		observeBean(this.machine, FIELD_MACHINE);
	}

	@Override
	public void setPercentage(Optional<Double> percentage) {
		// Both old and new values are read from R, so the event reports what R actually stored; an
		// absent Optional is passed on as null.
		Optional<Double> oldPercentage = getPercentage();
		RCVariableUtils.assignRCVariable(rEngine, rVariable,
				FIELD_PERCENTAGE, percentage.orNull());
		firePropertyChange(FIELD_PERCENTAGE, oldPercentage, getPercentage());
	}

	private void setRContour(Contour contour) {
		// The visitor converts the contour into R spatial polygons built against the source.
		ContourSpatialPolygonsVisitor contourSpatialPolygonsVisitor = new ContourSpatialPolygonsVisitor(
				getSource(), rEngine);
		contour.accept(contourSpatialPolygonsVisitor);
		SpatialPolygons rContour = contourSpatialPolygonsVisitor
				.getSpatialPolygons();
		try {
			RCVariableUtils.assignRCVariable(rEngine, rVariable, FIELD_CONTOUR,
					rContour);
		} finally {
			// The polygons are a temporary R object; they are removed once assigned, even when the
			// assignment throws.
			if (rContour != null) {
				rContour.remove();
			}
		}
	}

	@Override
	public void setResult(Result result) {
		// The result is passed to R by its R object name.
		RCVariableUtils.assignRCVariable(rEngine, rVariable, FIELD_RESULT,
				RObjectUtils.getRObjectName(result));
		firePropertyChange(FIELD_RESULT, null, getResult());
	}

	@SneakyThrows
	public synchronized void setRotation(int rotation) {
		// Old and new rotation are read from R around the assignment. The rotated source and
		// contour are then recomputed in that order and announced with null values, so listeners
		// must call getRotateSource or getRotateContour to see them.
		int oldRotation = getRotation();
		RCVariableUtils.assignRCVariable(rEngine, rVariable,
				FIELD_ROTATION, rotation);
		firePropertyChange(FIELD_ROTATION, oldRotation, getRotation());
		computeRotateSource();
		firePropertyChange(FIELD_ROTATE_SOURCE, null, null);
		computeRotateContour();
		firePropertyChange(FIELD_ROTATE_CONTOUR, null, null);
	}

	@Override
	public void setThreshold(Optional<Double> threshold) {
		// Same read, assign, read pattern as setPercentage, so the event carries the values R
		// actually holds.
		Optional<Double> oldThreshold = getThreshold();
		RCVariableUtils.assignRCVariable(rEngine, rVariable,
				FIELD_THRESHOLD, threshold.orNull());
		firePropertyChange(FIELD_THRESHOLD, oldThreshold, getThreshold());
	}

	public Machine getMachine() {
		return machine;
	}

	@Override
	public Contour getContour() {
		return contour;
	}

	public Interpolation getInterpolation() {
		return interpolation;
	}
}
