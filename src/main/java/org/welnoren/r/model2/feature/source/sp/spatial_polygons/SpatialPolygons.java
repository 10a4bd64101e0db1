/*
 * Wraps a Java FeatureSource together with the R variable that holds the same polygons, so callers
 * can work with either side. Visitor dispatch, cloning, equality and removal all work with that R
 * variable.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_polygons;

import net.sf.jga.fn.Visitor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.welnoren.model2.feature.source.AbstractFeatureSourceDecorator;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.source.visitor.SourceVisitor;
import org.welnoren.r.model2.feature.source.RFeatureSourceVisitor;
import org.welnoren.r2.model2.source.feature.RFeatureSource;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.RVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;

public class SpatialPolygons extends AbstractFeatureSourceDecorator implements
		RFeatureSource {

	private final REngine rEngine;

	private final RVariable rVariable;

	public SpatialPolygons(FeatureSource featureSource, REngine rEngine,
			RVariable rVariable) {
		super(featureSource);
		this.rEngine = rEngine;
		this.rVariable = rVariable;
	}

	@Override
	public void accept(Visitor visitor) {
		// Order matters: a visitor implementing both RFeatureSourceVisitor and SourceVisitor gets
		// only the R-specific visit. Only visitors of neither type fall through to the plain
		// Visitor call.
		if (visitor instanceof RFeatureSourceVisitor) {
			((RFeatureSourceVisitor) visitor).visit(this);
		} else if (visitor instanceof SourceVisitor) {
			((SourceVisitor) visitor).visit((FeatureSource) this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public SpatialPolygons clone() {
		// The copy gets its own temporary R variable, and the builder rebuilds its Java features
		// from R, so the clone and the original hold separate R variables.
		RVariable rCloned = new RTemporaryVariable(rEngine, "spatialPolygons");
		RVariableUtils.assignRVariable(rEngine, rCloned, rVariable);
		return SpatialPolygonsBuilder.getSpatialPolygonsBuilder(rEngine)
				.rVariable(rCloned).build();
	}

	@Override
	public boolean equals(Object obj) {
		// Every field except rEngine is compared reflectively, superclass fields included.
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
