/*
 * Interpolation process model that reuses the base class for its R source, attribute and cleanup,
 * and fixes the binding to INTERPOLATION_PROCESS_BINDING.
 */
package org.welnoren.r.model2.process.interpolation;

import org.welnoren.model2.contour.Contour;
import org.welnoren.model2.process.interpolation.Interpolation;
import org.welnoren.model2.process.interpolation.result.InterpolationResult;
import org.welnoren.r.model2.process.attribute.AbstractRAttributeProcessModel;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;

public class RInterpolationProcessModel extends AbstractRAttributeProcessModel
		implements RInterpolationProcess {

	/**
	 * The R variable is expected to hold a process object with source and attribute fields, since
	 * the inherited getters read them.
	 */
	public RInterpolationProcessModel(REngine rEngine, RVariable rVariable) {
		super(rEngine, rVariable, INTERPOLATION_PROCESS_BINDING);
	}

	@Override
	public RInterpolationProcess clone() {
		return null;
	}

	@Override
	public Contour getContour() {
		return null;
	}

	public Interpolation getInterpolation() {
		return null;
	}

	public InterpolationResult getResult() {
		return null;
	}

	public void setContour(Contour contour) {

	}

	public void setInterpolation(Interpolation interpolation) {

	}

	public void setResult(InterpolationResult interpolationResult) {

	}

}
