/*
 * Reads an existing R SpatialPolygons variable back into Java and returns it as a SpatialPolygons
 * wrapper. build pairs a DefaultFeatureSource assembled from R with the same engine and variable.
 * That source is named "SpatialPolygons" by default, with one MultiPolygon geometry attribute, no
 * data attributes, and the coordinate system read from the R object. Each element of the R
 * polygons slot becomes one feature, matched by position with the ID read from that element. The
 * engine and R variable must be set before build, because everything is read from them.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_polygons;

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
import org.welnoren.r2.module.spatial.RSpatialUtils;
import org.rosuda.REngine.REngine;
import org.util.iterator.PairIterable;
import org.util.r.object.AbstractRObjectBuilder;
import org.util.r.variable.RVariable;

public class SpatialPolygonsBuilder
		extends
		AbstractRObjectBuilder<SpatialPolygons, SpatialPolygonsBuilder> {

	private String name;

	private SpatialPolygonsBuilder() {
		super(SpatialPolygonsBuilder.class);
	}

	private static SpatialPolygonsBuilder getSpatialPolygonsBuilder() {
		return new SpatialPolygonsBuilder().name("SpatialPolygons");
	}

	public static SpatialPolygonsBuilder getSpatialPolygonsBuilder(
			REngine rEngine) {
		return getSpatialPolygonsBuilder().rEngine(rEngine);
	}

	@Override
	public SpatialPolygons build() {
		return new SpatialPolygons(getSpatialPolygonsFeatureSource(), rEngine,
				rVariable);
	}

	private Iterable<Attribute> getDataAttributes() {
		return ImmutableList.of();
	}

	/**
	 * The element list and the IDs are copied eagerly. The transform that turns them into features
	 * is a lazy Guava view, though, so each iteration over the features calls into R again to
	 * build the geometries.
	 */
	private Iterable<Feature> getFeatures() {
		List<RVariable> rPolygons = ImmutableList
				.copyOf(RVariableSpatialPolygonsUtils.polygons(rEngine,
						rVariable));
		return getFeatures(rPolygons,
				ImmutableList.copyOf(RVariablePolygonsUtils.getIDs(rEngine,
						rPolygons)));
	}

	private Iterable<Feature> getFeatures(Iterable<RVariable> rPolygons,
			Iterable<String> ids) {
		return Iterables.transform(
				PairIterable.makePairIterable(rPolygons, ids),
				toFeature(rEngine));
	}

	private Attribute getGeometryAttribute() {
		return new DefaultAttribute("the_geom", MultiPolygon.class);
	}

	private FeatureSource getSpatialPolygonsFeatureSource() {
		return new DefaultFeatureSource(name, getGeometryAttribute(),
				getDataAttributes(), getFeatures(),
				RSpatialUtils.getCoordinateSystem(rEngine, rVariable));
	}

	private Function<Pair<RVariable, String>, Feature> toFeature(
			final REngine rEngine) {
		return new Function<Pair<RVariable, String>, Feature>() {
			@Override
			public Feature apply(Pair<RVariable, String> input) {
				// The element's inner polygons are read into a list and merged into one
				// MultiPolygon. The feature gets an empty value list, matching the empty data
				// attribute list.
				List<RVariable> rPolygons = ImmutableList
						.copyOf(RVariablePolygonsUtils.Polygons(rEngine,
								input.first()));
				return new DefaultFeature(input.second(), getGeometry(rPolygons),
						ImmutableList.of());
			}

			private MultiPolygon getGeometry(Iterable<RVariable> rPolygons) {
				return MultiPolygonBuilder
						.getMultiPolygonBuilder()
						.polygons(
								RVariablePolygonUtils
										.getPolygons(rEngine, rPolygons))
						.build();
			}
		};
	}

	public SpatialPolygonsBuilder name(String name) {
		this.name = name;
		return this;
	}

}
