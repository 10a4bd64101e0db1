package org.welnoren.model2.feature;

import java.util.List;

import org.welnoren.model2.geometry.Geometry;

/**
 * One row of a feature source: an id, a geometry and one value per data attribute, in the order
 * of the source's data attributes. A value may be null (missing).
 */
public interface Feature {

	Object getId();

	Geometry getGeometry();

	List<Object> getValues();
}
