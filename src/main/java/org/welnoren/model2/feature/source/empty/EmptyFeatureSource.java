/*
 * Builds on DefaultFeatureSource with empty immutable lists for both the data attributes and the
 * features, so iterating the features yields nothing; the geometry attribute is "the_geom", bound
 * to the given class.
 */
package org.welnoren.model2.feature.source.empty;

import com.google.common.collect.ImmutableList;

import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.model2.coordinate_system.none.DefaultNoneCoordinateSystem;
import org.welnoren.model2.feature.source.DefaultFeatureSource;

/**
 * A feature source without features or data attributes, whose geometries would be of the given
 * binding.
 */
public class EmptyFeatureSource extends DefaultFeatureSource {

	public EmptyFeatureSource(String name, Class<?> geometryBinding) {
		// Without a coordinate system argument, a new none coordinate system is used.
		this(name, geometryBinding, new DefaultNoneCoordinateSystem());
	}

	public EmptyFeatureSource(String name, Class<?> geometryBinding,
			CoordinateSystem coordinateSystem) {
		super(name, new DefaultAttribute("the_geom", geometryBinding),
				ImmutableList.of(), ImmutableList.of(), coordinateSystem);
	}
}
