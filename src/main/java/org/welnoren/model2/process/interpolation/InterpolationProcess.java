package org.welnoren.model2.process.interpolation;

import org.welnoren.model2.contour.Contour;
import org.welnoren.model2.process.attribute.AttributeProcess;

/**
 * Interpolates a numeric attribute of the source inside a contour.
 */
public interface InterpolationProcess extends AttributeProcess {

	/**
	 * Numeric attributes only, integer or double.
	 */
	Class<?> INTERPOLATION_PROCESS_BINDING = Number.class;

	Contour getContour();

	@Override
	InterpolationProcess clone();

}
