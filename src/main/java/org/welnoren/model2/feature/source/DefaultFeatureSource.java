/*
 * Holds a named feature source as plain fields: the geometry attribute, the data attributes, the
 * features iterable and the coordinate system, each handed back unchanged by its getter. accept
 * sends a SourceVisitor to its typed visit and any other visitor to the generic one. Equality and
 * hashing compare all fields reflectively.
 */
package org.welnoren.model2.feature.source;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.sf.jga.fn.Visitor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.source.visitor.SourceVisitor;

/**
 * The features are kept as given: a lazy iterable is read again on each pass.
 */
public class DefaultFeatureSource implements FeatureSource {

	private final String name;
	private final Attribute geometryAttribute;
	private final List<Attribute> dataAttributes;
	private final Iterable<Feature> features;
	private final CoordinateSystem coordinateSystem;

	public DefaultFeatureSource(String name, Attribute geometryAttribute,
			Iterable<Attribute> dataAttributes, Iterable<Feature> features,
			CoordinateSystem coordinateSystem) {
		this.name = name;
		this.geometryAttribute = geometryAttribute;
		// Only the data attributes are copied, once, into an immutable list, so later changes to
		// the caller's iterable do not reach this source.
		this.dataAttributes = ImmutableList.copyOf(dataAttributes);
		this.features = features;
		this.coordinateSystem = coordinateSystem;
	}

	@Override
	public void accept(Visitor visitor) {
		// The cast selects the SourceVisitor overload for this type; a plain Visitor gets only the
		// generic visit.
		if (visitor instanceof SourceVisitor) {
			((SourceVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<Attribute> getDataAttributes() {
		return dataAttributes;
	}

	@Override
	public Iterable<Feature> getFeatures() {
		return features;
	}

	@Override
	public Attribute getGeometryAttribute() {
		return geometryAttribute;
	}

	@Override
	public CoordinateSystem getCoordinateSystem() {
		return coordinateSystem;
	}

	@Override
	public boolean equals(Object obj) {
		// Reflective equality and hashing cover all five fields, including the features iterable,
		// so equality rests on that iterable's own equals.
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
