/*
 * One visit overload per operator kind, so each Operator's accept can call the overload for its
 * own class.
 */
package org.welnoren.model2.algorithm.data.fusion.operator;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.data.fusion.operator.fis.Fis;
import org.welnoren.model2.algorithm.data.fusion.operator.owa.OWA;
import org.welnoren.model2.algorithm.data.fusion.operator.wam.WAM;

public interface OperatorVisitor extends Visitor {

	void visit(Fis fis);

	void visit(OWA owa);

	void visit(WAM wam);

}
