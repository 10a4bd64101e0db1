/*
 * Visitor with one typed visit per coordinate system kind; the default EPSG, generic and none
 * classes call the matching one from accept when given such a visitor.
 */
package org.welnoren.model2.coordinate_system.visitor;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.coordinate_system.epsg.EpsgCoordinateSystem;
import org.welnoren.model2.coordinate_system.generic.GenericCoordinateSystem;
import org.welnoren.model2.coordinate_system.none.NoneCoordinateSystem;

public interface CoordinateSystemVisitor extends Visitor {

	void visit(EpsgCoordinateSystem epsgCoordinateSystem);

	void visit(GenericCoordinateSystem genericCoordinateSystem);

	void visit(NoneCoordinateSystem noneCoordinateSystem);
}
