/*
 * Reads an R SpatialPointsDataFrame variable back into Java. A DefaultFeatureSource is assembled
 * from the name, a "the_geom" Point attribute, the data attributes, one feature per data row, and
 * the coordinate system. That source is then wrapped together with the R variable in a
 * SpatialPointsDataFrame. Coordinates, row names, row count and column arrays are fetched from R
 * when build runs. Features are made lazily by mapping row indexes to DefaultFeature objects.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;

import org.bitbucket.dollar.Ranges;
import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.r2.module.spatial.RSpatialUtils;
import org.welnoren.r2.packages.sp.RWelnoRenSpUtils;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.RDataFrameUtils;
import org.util.r.object.AbstractRObjectBuilder;
import org.util.r.packages.sp.RSpUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r2.packages.base.RBaseEvalUtils;

@Deprecated
public class SpatialPointsDataFrameBuilder
        extends
        AbstractRObjectBuilder<SpatialPointsDataFrame, SpatialPointsDataFrameBuilder> {

    private String name;

    protected SpatialPointsDataFrameBuilder() {
        super(SpatialPointsDataFrameBuilder.class);
    }

    private static SpatialPointsDataFrameBuilder getSpatialPointsDataFrameBuilder() {
        // The default name is replaced whenever name() is called later.
        return new SpatialPointsDataFrameBuilder().name("SpatialPointsDataFrame");
    }

    public static SpatialPointsDataFrameBuilder getSpatialPointsDataFrameBuilder(REngine rEngine) {
        return getSpatialPointsDataFrameBuilder().rEngine(rEngine);
    }

    private static Function<Integer, Feature> toFeature(final String[] rowNames, final List<double[]> coords, final Iterable<Object[]> datas) {
        return new Function<Integer, Feature>() {
            @Override
            public Feature apply(Integer row) {
                // The row name becomes the feature id, and columns 0 and 1 of the coordinate row
                // become the point. For example, coords row {3.0, 4.0} gives DefaultPoint(3.0,
                // 4.0).
                return new DefaultFeature(rowNames[row],
                        new DefaultPoint(coords.get(row)[0], coords.get(row)[1]),
                        Iterables.transform(datas, toAttributes(row))
                );
            }

            private Function<Object[], Object> toAttributes(final Integer row) {
                return new Function<Object[], Object>() {
                    @Override
                    public Object apply(Object[] datas) {
                        // Each element of datas is one column, so datas[row] is this row's value
                        // in that column.
                        return getAttribute(datas[row]);
                    }

                    private Object getAttribute(Object attribute) {
                        // Only Double values are checked: NaN becomes null and, for example, 1.5
                        // stays 1.5. Non-Double values pass through unchanged.
                        return attribute instanceof Double ? getDoubleAttribute((Double) attribute) : attribute;
                    }

                    // NaN is treated as a missing value
                    private Double getDoubleAttribute(Double attribute) {
                        return attribute.isNaN() ? null : attribute;
                    }
                };
            }
        };
    }

    @Override
    public SpatialPointsDataFrame build() {
        // The built wrapper takes over rVariable and removes it in its own remove.
        return new SpatialPointsDataFrame(getSpatialPointsDataFrameFeatureSource(), rEngine, rVariable);
    }

    private Iterable<Attribute> getDataAttributes() {
        return RWelnoRenSpUtils.getSpatialDataAttributes(rEngine, rVariable);
    }

    private Iterable<Feature> getFeatures() {
        // The "data" slot holds the attribute table, while the coordinates come separately from
        // the spatial object.
        return getFeatures(rEngine, RSpUtils.coords(rEngine, rVariable),
                new RSlotVariable(rEngine, rVariable, "data"));
    }

    private Iterable<Feature> getFeatures(final int rows, final String[] rowNames, final double[][] coords, final Iterable<Object[]> datas) {
        // The coordinates are copied into a list for index lookup. Each row index is also used on
        // rowNames, so indexes must stay below its length.
        return Iterables.transform(Ranges.upto(rows), toFeature(rowNames, ImmutableList.copyOf(coords), datas));
    }

    private Iterable<Feature> getFeatures(REngine rEngine, final double[][] coords, final RVariable rdata) {
        // The column arrays are copied once into an immutable list, so iterating the features does
        // not query R again for the data.
        return getFeatures(RBaseEvalUtils.nrowEval(rEngine, rdata), RBaseUtils.rownames(rEngine, rdata), coords,
                ImmutableList.copyOf(RDataFrameUtils.getRDataFrameDatas(rEngine, rdata)));
    }

    private Attribute getGeometryAttribute() {
        return new DefaultAttribute("the_geom", Point.class);
    }

    private FeatureSource getSpatialPointsDataFrameFeatureSource() {
        return new DefaultFeatureSource(
                name,
                getGeometryAttribute(),
                getDataAttributes(),
                getFeatures(),
                RSpatialUtils.getCoordinateSystem(rEngine, rVariable));
    }

    public SpatialPointsDataFrameBuilder name(String name) {
        this.name = name;
        return this;
    }
}
