/*
 * Pairs a Java FeatureSource with the R variable that holds the same data as a
 * SpatialPointsDataFrame. Feature source calls are delegated through the decorator, while
 * getREngine and getRVariable expose the R side. clone copies the R value into a new temporary
 * variable. remove, also called from finalize, releases the data attributes and the R variable.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame;

import java.util.List;

import net.sf.jga.fn.Visitor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.feature.source.AbstractFeatureSourceDecorator;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.source.visitor.SourceVisitor;
import org.welnoren.r.model2.feature.source.RFeatureSourceVisitor;
import org.welnoren.r2.model2.source.feature.point.SpatialPointsDataFrameSource;
import org.welnoren.r2.model2.source.visitor.RSourceVisitor;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.RVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;

public class SpatialPointsDataFrame
        extends AbstractFeatureSourceDecorator
        implements SpatialPointsDataFrameSource {

    private final REngine rEngine;
    private final RVariable rVariable;
    /**
     * Runs after super(featureSource) returns but before rEngine and rVariable are assigned in the
     * constructor body.
     */
    private final List<Attribute> dataAttributes = getDataAttributes();

    public SpatialPointsDataFrame(FeatureSource featureSource, REngine rEngine, RVariable rVariable) {
        super(featureSource);
        this.rEngine = rEngine;
        this.rVariable = rVariable;
    }

    @Override
    public void accept(Visitor visitor) {
        // The checks go from the most specific visitor type to the least, so a visitor that
        // implements several interfaces is called once, through the most specific overload.
        if (visitor instanceof RFeatureSourceVisitor) {
            ((RFeatureSourceVisitor) visitor).visit(this);
        } else if (visitor instanceof RSourceVisitor) {
            ((RSourceVisitor) visitor).visit((SpatialPointsDataFrameSource) this);
        } else if (visitor instanceof SourceVisitor) {
            ((SourceVisitor) visitor).visit((FeatureSource) this);
        } else {
            visitor.visit(this);
        }
    }

    @Override
    public SpatialPointsDataFrame clone() {
        // Copies the R value into a new temporary variable, so the clone and the original can be
        // removed independently. The clone's feature source is rebuilt from that copy with this
        // source's name.
        RVariable rCloned = new RTemporaryVariable(rEngine, "spatialPointsDataFrame");
        RVariableUtils.assignRVariable(rEngine, rCloned, rVariable);
        return SpatialPointsDataFrameBuilder.getSpatialPointsDataFrameBuilder(rEngine).rVariable(rCloned).name(getName())
                .build();
    }

    @Override
    public boolean equals(Object obj) {
        // Reflection compares every field except dataAttributes and rEngine, so equality depends
        // on the decorated source and rVariable.
        return EqualsBuilder.reflectionEquals(this, obj, "dataAttributes", "rEngine");
    }

    @Override
    protected void finalize() throws Throwable {
        // The wrapper owns its R variable, which is removed when the wrapper is collected. Anyone
        // still using getRVariable must keep the wrapper reachable.
        remove();
    }

    @Override
    public String getName() {
        return featureSource.getName();
    }

    @Override
    public synchronized void remove() {
        if (dataAttributes != null) {
            RObjectUtils.removeObjects(rEngine, dataAttributes);
        }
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
