package org.welnoren.r2.model2.algorithm.data.fusion.aggregate;

import java.util.List;

import lombok.SneakyThrows;

import org.welnoren.model2.algorithm.data.fusion.aggregate.Aggregate;
import org.welnoren.model2.algorithm.data.fusion.operator.Operator;
import org.welnoren.model2.algorithm.data.fusion.variable.Variable;
import org.welnoren.r2.model2.algorithm.data.fusion.operator.ROperatorProvider;
import org.welnoren.r2.model2.algorithm.data.fusion.variable.RVariableProvider;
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
 * R representation of data fusion aggregate
 *
 * <code>
 *      aggregate1$aggreg = operator
 *      aggregate1$AddChildNode(aggregate2)
 *      aggregate2$AddChildNode(input1)
 * </code>
 *
 * In this code we differentiate between two types of tree nodes: aggregates (aggregate1 and aggregate2) and inputs
 * (input1).
 *
 * An aggregate tree node has a child 'aggreg' containing the aggregation operator.
 *
 * An aggregate node may have aggregates and/or inputs as children.
 *
 * An input node has children 'attribute' containing the name of the GIS Layer attribute from which we get data, and 'mf'
 * containing the membership function.
 *
 */
public class RAggregate implements RObject {

    private static final String NAME_FIELD = "name";
    private static final String OPERATOR_FIELD = "aggreg";
    private final REngine rEngine;
    private final RVariable rVariable;

    /**
     * Contructs RAggregate from java Aggregate
     *
     * @param aggregate java aggregate
     */
    @SneakyThrows
    public RAggregate(Aggregate aggregate) {
        this.rEngine = BeanProvider.getBean("rEngine", REngine.class);
        this.rVariable = new RTemporaryVariable(rEngine, "aggregate");
        // The Node must exist in R before addOperator and addVariables can set its 'aggreg' field
        // or add children to it.
        REngineUtils.safeEval(rEngine,
                String.format("%s <- Node$new(%s)", RConvertUtils.rConvert(this),
                        StringUtils.getQuoted(aggregate.getName())));
        addOperator(aggregate.getOperator());
        // Children are added in list order, which is the order getRVariableChildrenAt reads them
        // back.
        addVariables(aggregate.getVariables());
    }

    /**
     * Wraps an R variable that already holds a Node; nothing is evaluated in R.
     */
    public RAggregate(REngine rEngine, RVariable rVariable) {
        this.rEngine = rEngine;
        this.rVariable = rVariable;
    }

    /**
     * Adds the aggregation operator
     *
     * @param operator operator
     */
    private void addOperator(Operator operator) {
        // The visitor dispatches on the operator's type to build its temporary R form.
        ROperatorProvider rOperatorGetter = new ROperatorProvider();
        operator.accept(rOperatorGetter);
        RObject rOperator = rOperatorGetter.getROperator();
        // The operator is removed even when the assignment throws, and a null operator is skipped.
        try {
            R6VariableUtils.assignR6Variable(rEngine, rVariable, OPERATOR_FIELD, rOperator);
        } finally {
            // Remove the temporary rOperator from the R environment once assigned
            if (rOperator != null) {
                rOperator.remove();
            }
        }

    }

    /**
     * Adds child variable
     *
     * @param variable variable
     */
    @SneakyThrows
    private void addVariable(final Variable variable) {
        // The visitor builds a temporary R node for this child, either an input or a nested
        // aggregate.
        RVariableProvider rVariableProvider = new RVariableProvider();
        variable.accept(rVariableProvider);
        RObject rVariable = rVariableProvider.getRVariable();
        // R6 nodes are reference objects, so removing the temporary binding leaves the child
        // reachable from this tree. Removal runs even when AddChildNode fails.
        try {
            REngineUtils.safeEval(rEngine, String.format("%s$AddChildNode(%s)", RConvertUtils.rConvert(this),
                    RConvertUtils.rConvert(rVariable)));
        } finally {
            if (rVariable != null) {
                rVariable.remove();
            }
        }
    }

    /**
     * Adds variables
     *
     * @param variables variables
     */
    private void addVariables(List<Variable> variables) {
        variables.forEach(elt -> {
            addVariable(elt);
        });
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
        // The name is read from R on every call; nothing is cached in Java.
        return R6VariableUtils.evalR6Variable(rEngine, rVariable, NAME_FIELD).asString();
    }

    /**
     * The index goes straight into R's [[ ]], so it is 1-based: index 1 is the first child.
     */
    public RVariable getRVariableChildrenAt(int index) {
        return new R6Variable(rEngine, this, String.format("children[[%s]]", index));
    }

    public RVariable getRvariableOperator() {
        // Points at the 'aggreg' field that addOperator filled.
        return new R6Variable(rEngine, this, OPERATOR_FIELD);
    }

    @Override
    public void remove() {
        rVariable.remove();
    }
}
