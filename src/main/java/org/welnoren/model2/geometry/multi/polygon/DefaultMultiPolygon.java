/*
 * Immutable multi polygon built from a copied list of polygons, which getPolygons returns in
 * order. Equality and hashing follow that list, so two multi polygons with the same polygons in a
 * different order are unequal; accept prefers the GeometryVisitor overload.
 */
package org.welnoren.model2.geometry.multi.polygon;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.geometry.GeometryVisitor;
import org.welnoren.model2.geometry.polygon.Polygon;

public class DefaultMultiPolygon implements MultiPolygon {

	private final List<Polygon> polygons;

	public DefaultMultiPolygon(Iterable<? extends Polygon> polygons) {
		this.polygons = ImmutableList.copyOf(polygons);
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor instanceof GeometryVisitor) {
			((GeometryVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public List<Polygon> getPolygons() {
		return polygons;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DefaultMultiPolygon
				&& polygons.equals(((DefaultMultiPolygon) obj).polygons);
	}

	@Override
	public int hashCode() {
		return polygons.hashCode();
	}
}
