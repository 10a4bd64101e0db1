/*
 * Reads an R SpatialPolygonsDataFrame variable into Java and wraps it as a
 * SpatialPolygonsDataFrame. build assembles a DefaultFeatureSource from R: the data attributes
 * listed by the R object, one feature per element of its polygons slot, and the coordinate system
 * read from R. Each feature takes its ID from its polygon element and its MultiPolygon geometry
 * from that element's polygons. Its attribute values come from the data slot row at the same
 * position. The engine and R variable must be set before build.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_polygons_data_frame;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import edu.rice.cs.plt.tuple.Pair;

import java.util.List;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygonBuilder;
import org.welnoren.r.model2.feature.source.sp.polygon.RVariablePolygonUtils;
import org.welnoren.r.model2.feature.source.sp.polygons.RVariablePolygonsUtils;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.RVariableSpatialPolygonsUtils;
import org.welnoren.r2.module.spatial.RSpatialUtils;
import org.welnoren.r2.packages.sp.RWelnoRenSpUtils;
import org.rosuda.REngine.REngine;
import org.util.iterator.Indexed;
import org.util.iterator.PairIterable;
import org.util.iterator.With;
import org.util.r.RDataFrameUtils;
import org.util.r.object.AbstractRObjectBuilder;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;

@Deprecated
public final class SpatialPolygonsDataFrameBuilder
		extends
		AbstractRObjectBuilder<SpatialPolygonsDataFrame, SpatialPolygonsDataFrameBuilder> {

	private String name;

	private SpatialPolygonsDataFrameBuilder() {
		super(SpatialPolygonsDataFrameBuilder.class);
	}

	private static Attribute getGeometryAttribute() {
		return new DefaultAttribute("the_geom", MultiPolygon.class);
	}

	private static SpatialPolygonsDataFrameBuilder getSpatialPolygonsDataFrameBuilder() {
		return new SpatialPolygonsDataFrameBuilder().name("SpatialPolygonsDataFrame");
	}

	public static SpatialPolygonsDataFrameBuilder getSpatialPolygonsDataFrameBuilder(
			REngine rEngine) {
		return getSpatialPolygonsDataFrameBuilder().rEngine(rEngine);
	}

	@Override
	public SpatialPolygonsDataFrame build() {
		return new SpatialPolygonsDataFrame(getSpatialPolygonsDataFrameFeatureSource(), rEngine,
				rVariable);
	}

	private Iterable<Attribute> getDataAttributes() {
		return RWelnoRenSpUtils.getSpatialDataAttributes(rEngine, rVariable);
	}

	private Iterable<Feature> getFeatures(Iterable<RVariable> rPolygons,
			Iterable<String> ids, Iterable<Object[]> datas) {
		// With.index numbers each (polygon, ID) pair by position, and that number later picks the
		// data row. So the i-th polygon element must line up with the i-th row of the data slot.
		// The transform is a lazy view, so features are rebuilt on every iteration.
		return Iterables.transform(
				With.index(PairIterable.makePairIterable(rPolygons, ids)), toFeature(datas));
	}

	/**
	 * rdata is the "data" slot. Each array from getRDataFrameDatas is indexed by row, so each one
	 * holds a column, which is how toAttributes reads them. Polygons, IDs and columns are all
	 * copied eagerly.
	 */
	private Iterable<Feature> getFeatures(RVariable rdata) {
		List<RVariable> rPolygons = ImmutableList
				.copyOf(RVariableSpatialPolygonsUtils.polygons(rEngine,
						rVariable));
		return getFeatures(rPolygons,
				ImmutableList.copyOf(RVariablePolygonsUtils.getIDs(rEngine,
						rPolygons)), ImmutableList.copyOf(RDataFrameUtils
						.getRDataFrameDatas(rEngine, rdata)));
	}

	private FeatureSource getSpatialPolygonsDataFrameFeatureSource() {
		return new DefaultFeatureSource(name, getGeometryAttribute(),
				getDataAttributes(), getFeatures(new RSlotVariable(rEngine,
						rVariable, "data")), RSpatialUtils.getCoordinateSystem(
						rEngine, rVariable));
	}

	private Function<Indexed<Pair<RVariable, String>>, Feature> toFeature(
			final Iterable<Object[]> datas) {
		return new Function<Indexed<Pair<RVariable, String>>, Feature>() {
			@Override
			public Feature apply(Indexed<Pair<RVariable, String>> input) {
				List<RVariable> rPolygons = ImmutableList
						.copyOf(RVariablePolygonsUtils.Polygons(rEngine,
								input.value.first()));
				return new DefaultFeature(input.value.second(),
						getGeometry(rPolygons), Iterables.transform(datas,
								toAttributes(input.index)));
			}

			private MultiPolygon getGeometry(Iterable<RVariable> rPolygons) {
				return MultiPolygonBuilder
						.getMultiPolygonBuilder()
						.polygons(
								RVariablePolygonUtils
										.getPolygons(rEngine, rPolygons))
						.build();
			}

			// Returns one value per column for the given row. For example, with columns {1.0, 2.0}
			// and {NaN, 3.5}, row 0 yields 1.0 and null, and row 1 yields 2.0 and 3.5. Only a
			// Double NaN becomes null; every other value passes through unchanged.
			private Function<Object[], Object> toAttributes(final Integer row) {
				return new Function<Object[], Object>() {

					@Override
					public Object apply(Object[] datas) {
						return getAttribute(datas[row]);
					}

					private Object getAttribute(Object attribute) {
						return attribute instanceof Double ? getDoubleAttribute((Double) attribute)
								: attribute;
					}

					private Double getDoubleAttribute(Double attribute) {
						return attribute.isNaN() ? null : attribute;
					}
				};
			}
		};
	}

	public SpatialPolygonsDataFrameBuilder name(String name) {
		this.name = name;
		return this;
	}


}
