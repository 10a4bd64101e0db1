/*
 * Turns a Java fusion operator into its R counterpart. Calling the operator's accept dispatches to
 * the visit overload for its concrete type (Fis, OWA or WAM). That overload builds the matching R
 * object and stores it, and getROperator then hands it back. Any other visitable throws.
 */
package org.welnoren.r2.model2.algorithm.data.fusion.operator;

import net.sf.jga.fn.Visitable;

import org.welnoren.model2.algorithm.data.fusion.operator.OperatorVisitor;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.Fis;
import org.welnoren.model2.algorithm.data.fusion.operator.owa.OWA;
import org.welnoren.model2.algorithm.data.fusion.operator.wam.WAM;
import org.welnoren.r2.model2.algorithm.data.fusion.operator.fis.RFis;
import org.welnoren.r2.model2.algorithm.data.fusion.operator.owa.ROWA;
import org.welnoren.r2.model2.algorithm.data.fusion.operator.wam.RWAM;
import org.util.r.object.RObject;

/**
 * Operator visitor providing the R representation of a java operator.
 *
 * <code>
 * ROperatorProvider rOperatorProvider = new ROperatorProvider();
 * operator.accept(rOperatorProvider);
 * RObject rOperator = rOperatorProvider.getROperator();
 * assignR6Variable(rEngine, rVariable, "aggreg", rOperator);
 * rOperator.remove();
 * </code>
 *
 */
public class ROperatorProvider implements OperatorVisitor {

    /**
     * Stays null until a typed visit runs, and each later visit replaces it.
     */
    private RObject rOperator;

    public void visit(Fis fis) {
        rOperator = new RFis(fis);
    }

    public void visit(OWA owa) {
        rOperator = new ROWA(owa);
    }

    @Override
    public void visit(Visitable visitable) {
        // Any type without its own overload fails here, so no R object is created for it.
        throw new UnsupportedOperationException();
    }

    public void visit(WAM wam) {
        rOperator = new RWAM(wam);
    }

    /**
     * Returns null if accept never reached a typed visit, which is why callers check for null
     * before calling remove.
     */
    public RObject getROperator() {
        return rOperator;
    }
}
