/*
 * Visitor contract for the R-backed interpolation methods; the models' accept methods test for
 * this type before the plain method visitor, so an implementation receives the R-specific
 * overload.
 */
package org.welnoren.r.model2.process.interpolation.method;

import net.sf.jga.fn.Visitor;

import org.welnoren.r.model2.process.interpolation.method.inverse_distance.RInverseDistance;
import org.welnoren.r.model2.process.interpolation.method.kriging.RKriging;

public interface RMethodVisitor extends Visitor {

	abstract void visit(RInverseDistance rInverseDistance);

	abstract void visit(RKriging rKriging);

}
