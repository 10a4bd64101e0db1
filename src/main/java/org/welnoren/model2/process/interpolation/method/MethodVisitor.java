/*
 * Declares a visitor that tells interpolation methods apart, with one visit overload for inverse
 * distance and one for kriging.
 */
package org.welnoren.model2.process.interpolation.method;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.process.interpolation.method.inverse_distance.InverseDistance;
import org.welnoren.model2.process.interpolation.method.kriging.Kriging;

public interface MethodVisitor extends Visitor {

	void visit(InverseDistance inverseDistance);

	void visit(Kriging kriging);

}
