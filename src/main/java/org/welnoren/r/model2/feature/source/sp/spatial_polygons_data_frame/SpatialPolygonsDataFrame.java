/*
 * Pairs a Java FeatureSource with the R SpatialPolygonsDataFrame variable it was read from, for
 * use by visitors, deep copies and cleanup. The constructor is protected and the class is final,
 * so instances are created by code in this package, such as SpatialPolygonsDataFrameBuilder.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_polygons_data_frame;

import net.sf.jga.fn.Visitor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.welnoren.model2.feature.source.AbstractFeatureSourceDecorator;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.source.visitor.SourceVisitor;
import org.welnoren.r.model2.feature.source.RFeatureSourceVisitor;
import org.welnoren.r2.model2.source.feature.polygon.SpatialPolygonsDataFrameSource;
import org.welnoren.r2.model2.source.visitor.RSourceVisitor;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.RVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;

public final class SpatialPolygonsDataFrame extends
		AbstractFeatureSourceDecorator implements SpatialPolygonsDataFrameSource {

	private final REngine rEngine;

	private final RVariable rVariable;

	protected SpatialPolygonsDataFrame(FeatureSource featureSource,
			REngine rEngine, RVariable rVariable) {
		super(featureSource);
		this.rEngine = rEngine;
		this.rVariable = rVariable;
	}

	@Override
	public void accept(Visitor visitor) {
		// Visitor types are checked from most to least specific. RFeatureSourceVisitor comes
		// first, then RSourceVisitor, which sees the data-frame source type, then SourceVisitor,
		// which sees a plain FeatureSource. A visitor matching several types gets only the first
		// matching visit.
		if (visitor instanceof RFeatureSourceVisitor) {
			((RFeatureSourceVisitor) visitor).visit(this);
		} else if (visitor instanceof RSourceVisitor) {
			((RSourceVisitor) visitor).visit((SpatialPolygonsDataFrameSource) this);
		} else if (visitor instanceof SourceVisitor) {
			((SourceVisitor) visitor).visit((FeatureSource) this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public SpatialPolygonsDataFrame clone() {
		// The R value is copied into a fresh temporary variable and the features are rebuilt from
		// R, so the two instances never share an R variable.
		RVariable rCloned = new RTemporaryVariable(rEngine,
				"SpatialPolygonsDataFrame");
		RVariableUtils.assignRVariable(rEngine, rCloned, rVariable);
		return SpatialPolygonsDataFrameBuilder
				.getSpatialPolygonsDataFrameBuilder(rEngine).rVariable(rCloned)
				.build();
	}

	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj,
				new String[] { "rEngine" });
	}

	@Override
	protected void finalize() throws Throwable {
		// Ties removal of the R variable to garbage collection of this wrapper.
		remove();
	}

	@Override
	public synchronized void remove() {
		rVariable.remove();
	}

	@Override
	public REngine getREngine() {
		return rEngine;
	}

	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

}
