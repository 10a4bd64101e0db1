/*
 * Setters take the observed attribute, the variables, the operator and a normalization range, and
 * performInference runs the learning. Getters return the OWA and WAM weights, the observed,
 * inferred and error series, R2 and a learning feature source. resetInference and release complete
 * the contract.
 */
package org.welnoren.model2.process.data.fusion.operator.learning;

import com.google.common.collect.Range;

import java.util.List;

import org.welnoren.model2.algorithm.data.fusion.operator.Operator;
import org.welnoren.model2.algorithm.data.fusion.variable.Variable;
import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.feature.source.FeatureSource;

/**
 * Learns operator weights that make the variables infer an observed attribute.
 */
public interface LearningProcess {

	void setAttribute(Attribute attribute);

	void setVariables(List<Variable> variables);

	void setOperator(Operator operator);

	void setNormalizationRange(Range<Double> normalizationRange);

	void performInference();

	void resetInference();

	List<Double> getOWAWeights();

	List<Double> getWAMWeights();

	List<Double> getObserved();

	List<Double> getInfered();

	List<Double> getError();

	Double getR2();

	FeatureSource getLearning();

	void release();

}
