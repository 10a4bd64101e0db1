package org.welnoren.r2.model2.algorithm.data.fusion.input;

import lombok.SneakyThrows;

import org.fispro.fis.mf.Mf;
import org.fispro.r.fis.mf.RMfProvider;
import org.welnoren.model2.algorithm.data.fusion.input.Input;
import org.welnoren.model2.attribute.Attribute;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;
import org.util.r.variable.r6.R6Variable;
import org.util.r.variable.r6.R6VariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;

/**
 * R representation of data fusion input
 *
 * <code>
 * aggregate1$aggreg = operator aggregate1$AddChildNode(aggregate2) aggregate2$AddChildNode(input1)
 * </code>
 *
 * In this code we differentiate between two types of tree nodes: aggregates (aggregate1 and aggregate2) and inputs
 * (input1).
 *
 * An aggregate tree node has a child 'aggreg' containing the aggregation operator.
 *
 * An aggregate node may have aggregates and/or inputs as children.
 *
 * An input node has children 'attribute' containing the name of the GIS Layer attribute from which we get data, and
 * 'mf' containing the membership function.
 *
 */
public class RInput implements RObject {

    private static final String NAME_FIELD = "name";
    private static final String ATTRIBUTE_FIELD = "attribute";
    private static final String MF_FIELD = "mf";
    private final REngine rEngine;
    private final RVariable rVariable;

    /**
     * Contructs RInput from Java Input
     *
     * @param input java input
     */
    @SneakyThrows
    public RInput(Input input) {
        this.rEngine = BeanProvider.getBean("rEngine", REngine.class);
        this.rVariable = new RTemporaryVariable(rEngine, "input");
        // The Node must exist in R before its 'attribute' and 'mf' fields are assigned.
        REngineUtils.safeEval(rEngine, String.format("%s <- Node$new(%s)",
                RConvertUtils.rConvert(this), StringUtils.getQuoted(input.getName())));
        addAttribute(input.getAttribute());
        addMf(input.getMf());
    }

    /**
     * Wraps an R variable that already holds an input Node; nothing is evaluated in R.
     */
    public RInput(REngine rEngine, RVariable rVariable) {
        this.rEngine = rEngine;
        this.rVariable = rVariable;
    }

    private void addAttribute(Attribute attribute) {
        // The attribute name is sent to R quoted, as a string value, which getAttribute reads back
        // with asString.
        R6VariableUtils.assignR6Variable(
                rEngine,
                rVariable,
                ATTRIBUTE_FIELD,
                StringUtils.getQuoted(attribute.getName()));
    }

    private void addMf(Mf mf) {
        // RMfProvider returns a temporary R membership function. This method removes it after
        // copying it into 'mf', even when the assignment throws.
        RObject rMf = RMfProvider.getRMf(mf);
        try {
            R6VariableUtils.assignR6Variable(rEngine, rVariable, MF_FIELD, rMf);
        } finally {
            // Remove the temporary rMf from the R environment once assigned
            if (rMf != null) {
                rMf.remove();
            }
        }
    }

    @SneakyThrows
    public String getAttribute() {
        // Reads the 'attribute' field back from R on each call.
        return R6VariableUtils.evalR6Variable(rEngine, rVariable, ATTRIBUTE_FIELD).asString();
    }

    @Override
    public REngine getREngine() {
        return rEngine;
    }

    @Override
    public RVariable getRVariable() {
        return rVariable;
    }

    @Override
    @SneakyThrows
    public String getName() {
        return R6VariableUtils.evalR6Variable(rEngine, rVariable, NAME_FIELD).asString();
    }

    public RVariable getRvariableMf() {
        // Points at the 'mf' field that addMf filled.
        return new R6Variable(rEngine, this, MF_FIELD);
    }

    @Override
    public void remove() {
        rVariable.remove();
    }
}
