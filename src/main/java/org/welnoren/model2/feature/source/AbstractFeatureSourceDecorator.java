/*
 * Base for feature sources that wrap another source: each getter here passes the call through to
 * the wrapped source unchanged, and a subclass overrides only the calls it changes. The hash is
 * the wrapped source's hash.
 */
package org.welnoren.model2.feature.source;

import java.util.List;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.model2.feature.Feature;

/**
 * Hands every FeatureSource method on to the wrapped source.
 */
public abstract class AbstractFeatureSourceDecorator implements FeatureSource {

	protected final FeatureSource featureSource;

	protected AbstractFeatureSourceDecorator(FeatureSource featureSource) {
		this.featureSource = featureSource;
	}

	@Override
	public String getName() {
		return featureSource.getName();
	}

	@Override
	public List<Attribute> getDataAttributes() {
		return featureSource.getDataAttributes();
	}

	@Override
	public Iterable<Feature> getFeatures() {
		return featureSource.getFeatures();
	}

	@Override
	public Attribute getGeometryAttribute() {
		return featureSource.getGeometryAttribute();
	}

	@Override
	public CoordinateSystem getCoordinateSystem() {
		return featureSource.getCoordinateSystem();
	}

	@Override
	public boolean equals(Object obj) {
		// Comparing getClass rather than using instanceof keeps decorators of two different
		// subclasses unequal even when they wrap equal sources, so equals stays symmetric across
		// the hierarchy.
		return obj != null && getClass().equals(obj.getClass())
				&& featureSource.equals(((AbstractFeatureSourceDecorator) obj).featureSource);
	}

	/**
	 * Subclasses that compare more fields in equals stay consistent, as equal decorators wrap
	 * equal sources.
	 */
	@Override
	public int hashCode() {
		return featureSource.hashCode();
	}
}
