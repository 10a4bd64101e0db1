package org.welnoren.model2.coordinate_system;

import javax.measure.Unit;

import net.sf.jga.fn.Visitable;

/**
 * Coordinate reference system of a source; getUnit is the unit of its coordinates.
 */
public interface CoordinateSystem extends Visitable {

	Unit<?> getUnit();
}
