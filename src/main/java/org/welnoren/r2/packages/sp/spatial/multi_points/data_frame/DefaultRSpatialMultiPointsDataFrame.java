/*
 * Wraps an R SpatialMultiPointsDataFrame held in an RVariable and also exposes it as a feature
 * source. The coords and data slots are each wrapped on first request as RSlotVariable-backed
 * objects and reused afterwards. The feature view (data attributes, features, geometry attribute
 * and coordinate system) is built once by SpatialMultiPointsDataFrameSourceUtils from the R
 * variable and the source name, and each of those four getters delegates to it. The name defaults
 * to the R class name unless the name-taking constructor sets it.
 */
package org.welnoren.r2.packages.sp.spatial.multi_points.data_frame;

import java.util.List;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.source.visitor.SourceVisitor;
import org.welnoren.r2.model2.source.feature.multi_points.SpatialMultiPointsDataFrameSource;
import org.welnoren.r2.model2.source.feature.multi_points.SpatialMultiPointsDataFrameSourceUtils;
import org.welnoren.r2.model2.source.visitor.RSourceVisitor;
import org.welnoren.r2.packages.sp.spatial.AbstractRSpatial;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r2.packages.base.RList;
import org.util.r2.packages.base.data_frame.DefaultRDataFrame;
import org.util.r2.packages.base.data_frame.RDataFrame;

/**
 * 
 * Built out of {@link SpatialMultiPointsDataFrame-class} help
 * 
 */
public class DefaultRSpatialMultiPointsDataFrame extends AbstractRSpatial implements RSpatialMultiPointsDataFrame,
		SpatialMultiPointsDataFrameSource {

	/**
	 * Cached wrapper of the R data slot; null until getRDataFrame first runs.
	 */
	private RDataFrame rDataFrame;
	/**
	 * Cached wrapper of the R coords slot; null until getCoords first runs.
	 */
	private RList coords;
	/**
	 * The name-taking constructor overwrites this before any method can run, so both getName and
	 * the feature source built later see the given name.
	 */
	private String name = "SpatialMultiPointsDataFrame";
	/**
	 * Stays null until the first data-attribute, feature, geometry or coordinate-system request,
	 * then holds the source built in getFeatureSource.
	 */
	private FeatureSource featureSource;

	public DefaultRSpatialMultiPointsDataFrame(REngine rEngine, RVariable rSpatialMultiPointsDataFrame) {
		super(rEngine, rSpatialMultiPointsDataFrame, "SpatialMultiPointsDataFrame");		
	}

	/**
	 * The feature source (bean spatialMultiPointsDataFrameSource) named name.
	 */
	public DefaultRSpatialMultiPointsDataFrame(REngine rEngine, RVariable rSpatialMultiPointsDataFrame, String name) {
		this(rEngine, rSpatialMultiPointsDataFrame);
		this.name = name;
	}

	@Override
	public void accept(Visitor visitor) {
		// RSourceVisitor is tested before SourceVisitor, so a visitor implementing both gets the
		// R-specific visit; any other visitor falls back to the plain jga Visitor call.
		if (visitor instanceof RSourceVisitor) {
			((RSourceVisitor) visitor).visit(this);
		} else if (visitor instanceof SourceVisitor) {
			((SourceVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * The features as read from R on first access.
	 */
	private synchronized FeatureSource getFeatureSource() {
		// The method is synchronized, so concurrent first calls build the source only once and all
		// callers share that instance.
		if (featureSource == null) {
			featureSource = SpatialMultiPointsDataFrameSourceUtils.getFeatureSource(getREngine(), getRVariable(), name);
		}
		return featureSource;
	}

	@Override
	public List<Attribute> getDataAttributes() {
		return getFeatureSource().getDataAttributes();
	}

	@Override
	public Iterable<Feature> getFeatures() {
		return getFeatureSource().getFeatures();
	}

	@Override
	public Attribute getGeometryAttribute() {
		return getFeatureSource().getGeometryAttribute();
	}

	@Override
	public CoordinateSystem getCoordinateSystem() {
		return getFeatureSource().getCoordinateSystem();
	}
	
	/**
	 * 
	 * @param rSpatialMultiPoints
	 *            {@code Object} of class {@code SpatialMultiPoints}
	 * @param rDataFrame
	 *            {@code Object} of class {@code data.frame}
	 */
	public DefaultRSpatialMultiPointsDataFrame(REngine rEngine, RVariable rSpatialMultiPoints,
			RVariable rDataFrame) throws REngineException {
		// The provider checks the argument classes and creates the R object first; this object
		// then wraps the returned temporary variable through the two-argument constructor.
		this(rEngine, RVariableSpatialMultiPointsDataFrameProvider.getRVariableSpatialMultiPointsDataFrame(rEngine,
				rSpatialMultiPoints, rDataFrame));
	}

	/**
	 * A {@code list} or {@code matrix} of coordinates; Lists/matrices of matrices
	 * take each sub-matrix to be a separate Multi-point
	 */
	@Override
	public RList getCoords() {
		RList _coords;
		// The wrapper is created on the first call and the cached one is returned on every later
		// call; it refers to this object's coords slot through an RSlotVariable.
		if (this.coords != null) {
			_coords = this.coords;
		} else {
			_coords = new RList(getREngine(),
					new RSlotVariable(getREngine(), this, "coords"));
			this.coords = _coords;
		}
		return _coords;
	}

	/**
	 * Object of class data.frame, data values corresponding to coordinates e.g.
	 */
	@Override
	public RDataFrame getRDataFrame() {
		RDataFrame _rDataFrame;
		// Same caching as getCoords, but for the data slot, wrapped as a DefaultRDataFrame.
		if (this.rDataFrame != null) {
			_rDataFrame = this.rDataFrame;
		} else {
			_rDataFrame = new DefaultRDataFrame(getREngine(),
					new RSlotVariable(getREngine(), this, "data"));
			this.rDataFrame = _rDataFrame;
		}
		return _rDataFrame;
	}
}
