package org.welnoren.model2.feature;

import com.google.common.collect.Iterables;

import org.welnoren.model2.geometry.Geometry;

/**
 * Lazy views of features, in the order of the features.
 */
public final class FeatureUtils {

	public static Iterable<Object> getFeaturesToIds(Iterable<Feature> features) {
		return Iterables.transform(features, Feature::getId);
	}

	public static Iterable<Geometry> getFeaturesToGeometries(Iterable<Feature> features) {
		return Iterables.transform(features, Feature::getGeometry);
	}
}
