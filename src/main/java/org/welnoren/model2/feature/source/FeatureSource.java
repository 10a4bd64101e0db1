package org.welnoren.model2.feature.source;

import java.util.List;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.source.Source;

/**
 * A source of features: a geometry attribute (named "the_geom"), data attributes, the features
 * and their coordinate system.
 */
public interface FeatureSource extends Source {

	List<Attribute> getDataAttributes();

	Iterable<Feature> getFeatures();

	Attribute getGeometryAttribute();

	CoordinateSystem getCoordinateSystem();
}
