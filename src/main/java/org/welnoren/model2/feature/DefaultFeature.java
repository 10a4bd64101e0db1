/*
 * Immutable feature holding an id, a geometry and a read-only snapshot of its values, with
 * equality over all three fields by reflection.
 */
package org.welnoren.model2.feature;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.welnoren.model2.geometry.Geometry;

public class DefaultFeature implements Feature {

	private final Object id;
	private final Geometry geometry;
	private final List<Object> values;

	/**
	 * The values are copied, so a lazy iterable is read once.
	 */
	public DefaultFeature(Object id, Geometry geometry, Iterable<?> values) {
		this.id = id;
		this.geometry = geometry;
		// newArrayList copies the elements in iteration order and keeps nulls for missing values;
		// unmodifiableList blocks edits through getValues.
		this.values = Collections.unmodifiableList(Lists.<Object>newArrayList(values));
	}

	@Override
	public Object getId() {
		return id;
	}

	@Override
	public Geometry getGeometry() {
		return geometry;
	}

	@Override
	public List<Object> getValues() {
		return values;
	}

	@Override
	public boolean equals(Object obj) {
		// Two features are equal when id, geometry and values match, with the values compared
		// element by element in order.
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
