package org.welnoren.model2.feature.source;

import com.google.common.collect.Iterables;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.feature.FeatureUtils;
import org.welnoren.model2.geometry.Geometry;
import org.welnoren.model2.geometry.bbox.BoundingBox;
import org.welnoren.model2.geometry.bbox.DefaultBoundingBox;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.geometry.point.PointUtils;

/**
 * Views of a feature source. Ids, geometries and attribute values are lazy and follow the order
 * of the features.
 */
public final class FeatureSourceUtils {

	/**
	 * The values of one data attribute, one per feature.
	 */
	public static Iterable<Object> featureSourceToAttributeValues(FeatureSource featureSource,
			Attribute attribute) {
		final int index = featureSource.getDataAttributes().indexOf(attribute);
		if (index < 0) {
			throw new IllegalArgumentException(String.format("No attribute '%s' in '%s'",
					attribute.getName(), featureSource.getName()));
		}
		return Iterables.transform(featureSource.getFeatures(), feature -> feature.getValues().get(index));
	}

	public static Iterable<Object> featureSourceToIds(FeatureSource featureSource) {
		return FeatureUtils.getFeaturesToIds(featureSource.getFeatures());
	}

	public static Iterable<Geometry> featureSourceToGeometries(FeatureSource featureSource) {
		return FeatureUtils.getFeaturesToGeometries(featureSource.getFeatures());
	}

	public static Iterable<String> featureSourceToAttributeNames(FeatureSource featureSource) {
		return Iterables.transform(featureSource.getDataAttributes(), Attribute::getName);
	}

	/**
	 * The extent of the features, whose geometries must be points.
	 */
	public static BoundingBox getBoundingBox(FeatureSource featureSource) {
		double xMin = Double.POSITIVE_INFINITY, xMax = Double.NEGATIVE_INFINITY;
		double yMin = Double.POSITIVE_INFINITY, yMax = Double.NEGATIVE_INFINITY;
		for (Point point : PointUtils.getGeometriesToPoints(featureSourceToGeometries(featureSource))) {
			xMin = Math.min(xMin, point.getX());
			xMax = Math.max(xMax, point.getX());
			yMin = Math.min(yMin, point.getY());
			yMax = Math.max(yMax, point.getY());
		}
		return new DefaultBoundingBox(xMin, xMax, yMin, yMax);
	}

	/**
	 * The first data attribute whose values are of the given type (or a subtype).
	 */
	public static Attribute getFirstDataAttributeBinding(FeatureSource featureSource,
			Class<?> binding) {
		return Iterables.find(featureSource.getDataAttributes(),
				attribute -> binding.isAssignableFrom(attribute.getBinding()));
	}
}
