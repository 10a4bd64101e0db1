/*
 * Creates an R FIS aggregation object in a fresh temporary R variable on the shared "rEngine"
 * bean. The source's accept routes to RFisInitializer, which evaluates the R code that fills that
 * variable, and remove frees it.
 */
package org.welnoren.r2.model2.algorithm.data.fusion.operator.fis;

import org.welnoren.model2.algorithm.data.fusion.operator.fis.Fis;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.FisSource;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.spring.BeanProvider;

public class RFis implements RObject {

    private final REngine rEngine;
    private final RVariable rVariable;

    public RFis(Fis fis) {
        // A Fis is built from its source alone.
        this(fis.getSource());
    }

    public RFis(FisSource source) {
        this.rEngine = BeanProvider.getBean("rEngine", REngine.class);
        this.rVariable = new RTemporaryVariable(rEngine, "fis");
        RFisInitializer rFisSourceVisitor = new RFisInitializer(rEngine, rVariable);
        // The variable holds a value only after the visitor's evaluation succeeds, and unsupported
        // source types throw here.
        source.accept(rFisSourceVisitor);
    }

    @Override
    public void remove() {
        rVariable.remove();
    }

    @Override
    public REngine getREngine() {
        return rEngine;
    }

    @Override
    public RVariable getRVariable() {
        return rVariable;
    }
}
