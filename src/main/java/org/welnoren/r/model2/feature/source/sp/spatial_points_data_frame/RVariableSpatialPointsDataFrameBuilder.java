/*
 * Builds an R SpatialPointsDataFrame from a FeatureSource in ordered steps on one temporary
 * variable. First the geometry matrix becomes a data frame, then attribute vectors are added as
 * columns. Next, coordinates are set from the x and y columns, and finally the projection string
 * from the source's coordinate system is applied. Intermediate R variables are removed in finally
 * blocks, while the returned variable is left for the caller to remove.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.FeatureSourceUtils;
import org.welnoren.r.model2.feature.source.RFeatureSourceUtils;
import org.welnoren.r2.packages.sp.RWelnoRenSpUtils;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.RDataFrameUtils;
import org.util.r.packages.sp.RSpUtils;
import org.util.r.variable.AbstractRVariableBuilder;
import org.util.r.variable.RVariable;
import org.util.r.variable.collection.RVariableCollection;
import org.util.r.variable.collection.RVariableCollectionUtils;
import org.util.r.variable.temporary.RTemporaryVariable;

@Deprecated
public class RVariableSpatialPointsDataFrameBuilder
        extends AbstractRVariableBuilder<RVariableSpatialPointsDataFrameBuilder> {

    private static void addAttributesToDataFrame(REngine rEngine, RVariable rDataFrame,
            FeatureSource featureSource) {
        // The attribute vectors are gathered into one collection so that a single remove call
        // releases all of them.
        RVariableCollection rRAttributeVectors = RVariableCollectionUtils.copyOfRVariables(rEngine,
                RFeatureSourceUtils.toRAttributeVectors(rEngine, featureSource));
        try {
            addAttributesToDataFrame(rEngine, rDataFrame, FeatureSourceUtils.featureSourceToAttributeNames(featureSource),
                    rRAttributeVectors);
        } finally {
            if (rRAttributeVectors != null) {
                rRAttributeVectors.remove();
            }
        }
    }

    private static void addAttributesToDataFrame(REngine rEngine, RVariable rDataFrame,
            Iterable<String> attributeNames, Iterable<RVariable> attributeVectors) {
        // Names and vectors are matched by position, so both must come from the same feature
        // source in the same order.
        RDataFrameUtils.addColumnsToDataFrame(rEngine, rDataFrame, attributeNames, attributeVectors);
    }

    private static void addGeometriesToDataFrame(REngine rEngine, RVariable rDataFrame,
            FeatureSource featureSource) {
        // The matrix is created outside the try, so if creating it throws there is nothing to
        // remove.
        RVariable rGeometryMatrix = RFeatureSourceUtils.toRGeometryMatrix(rEngine, featureSource);
        try {
            addGeometriesToDataFrame(rEngine, rDataFrame, rGeometryMatrix);
        } finally {
            if (rGeometryMatrix != null) {
                rGeometryMatrix.remove();
            }
        }
    }

    private static void addGeometriesToDataFrame(REngine rEngine, RVariable rDataFrame,
            RVariable rGeometryMatrix) {
        // Creates the data frame in rDataFrame from the matrix. build runs this first so the
        // attribute columns are added to an existing frame.
        RBaseUtils.asDataFrame(rEngine, rDataFrame, rGeometryMatrix);
    }

    private static RVariableSpatialPointsDataFrameBuilder getRVariableSpatialPointsDataFrameBuilder() {
        return new RVariableSpatialPointsDataFrameBuilder();
    }

    public static RVariableSpatialPointsDataFrameBuilder getRVariableSpatialPointsDataFrameBuilder(REngine rEngine) {
        return getRVariableSpatialPointsDataFrameBuilder().rEngine(rEngine).rVariable(
                new RTemporaryVariable(rEngine, "spatial_points_data_frame"));
    }
    /**
     * Must be set before build, which reads it for geometries, attributes and the coordinate
     * system.
     */
    private FeatureSource featureSource;

    private RVariableSpatialPointsDataFrameBuilder() {
        super(RVariableSpatialPointsDataFrameBuilder.class);
    }

    @Override
    public RVariable build() {
        addGeometriesToDataFrame(rEngine, rVariable, featureSource);
        addAttributesToDataFrame(rEngine, rVariable, featureSource);
        // The formula needs columns named x and y, which must come from the geometry matrix. This
        // step turns the plain data frame into a spatial one, so it comes after the columns exist.
        RSpUtils.coordinates(rEngine, rVariable, "~x + y");
        // The projection comes from the source's coordinate system, so it is applied last, after
        // the object is spatial.
        RSpUtils.proj4String(rEngine, rVariable, RWelnoRenSpUtils.getProj4String(featureSource.getCoordinateSystem()));
        return rVariable;
    }

    public RVariableSpatialPointsDataFrameBuilder featureSource(FeatureSource featureSource) {
        this.featureSource = featureSource;
        return this;
    }
}
