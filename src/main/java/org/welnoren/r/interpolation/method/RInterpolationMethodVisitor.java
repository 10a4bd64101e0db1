/*
 * Double-dispatch visitor with one overload per concrete method type, so callers can branch on
 * inverse distance or kriging without instanceof checks.
 */
package org.welnoren.r.interpolation.method;

import net.sf.jga.fn.Visitor;

import org.welnoren.r.interpolation.method.inversedistance.InverseDistanceMethod;
import org.welnoren.r.interpolation.method.kriging.KrigingMethod;

public interface  RInterpolationMethodVisitor extends Visitor {
	void visit(InverseDistanceMethod inverseDistanceMethod);
	void visit(KrigingMethod krigingMethod);
}
