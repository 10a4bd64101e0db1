/*
 * Declares an attribute process that is set up with a contour, an interpolation, a machine, and an
 * optional percentage and threshold. computeInterpolation fills an interpolation result and
 * compute fills a Result; both can also be set directly. The zone map, rotated contour and rotated
 * source are read back as feature sources. Percentage and threshold are Guava Optionals, so an
 * unset value is absent rather than null.
 */
package org.welnoren.model2.process.opportunity;

import com.google.common.base.Optional;

import org.welnoren.model2.contour.Contour;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.process.attribute.AttributeProcess;
import org.welnoren.model2.process.interpolation.Interpolation;
import org.welnoren.model2.process.interpolation.result.InterpolationResult;
import org.welnoren.model2.process.opportunity.machine.Machine;
import org.welnoren.model2.process.opportunity.result.Result;

/**
 * Computes the opportunity index of site-specific management of a numeric attribute with a machine.
 */
public interface OpportunityProcess extends AttributeProcess {

	/**
	 * Numeric attributes only, integer or double.
	 */
	Class<?> OPPORTUNITY_PROCESS_BINDING = Number.class;

	/**
	 * Narrows the return type of clone, so a copy needs no cast back to OpportunityProcess.
	 */
	@Override
	OpportunityProcess clone();

	void compute();

	void computeInterpolation();

	Contour getContour();

	void setContour(Contour contour);

	void setInterpolation(Interpolation interpolation);

	InterpolationResult getInterpolationResult();

	void setInterpolationResult(InterpolationResult interpolationResult);

	void setMachine(Machine machine);

	Optional<Double> getPercentage();

	void setPercentage(Optional<Double> percentage);

	Optional<Double> getThreshold();

	void setThreshold(Optional<Double> threshold);

	Result getResult();

	void setResult(Result result);

	FeatureSource getResultMap();

	FeatureSource getRotateContour();

	FeatureSource getRotateSource();

}
