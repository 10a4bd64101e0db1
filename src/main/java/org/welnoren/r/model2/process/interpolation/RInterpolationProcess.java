/*
 * Interpolation process backed by R; narrowing clone to this type lets the cloner return it
 * directly.
 */
package org.welnoren.r.model2.process.interpolation;

import org.welnoren.model2.process.interpolation.InterpolationProcess;
import org.welnoren.r.model2.process.attribute.RAttributeProcess;

public interface RInterpolationProcess extends RAttributeProcess,
		InterpolationProcess {

	@Override
	RInterpolationProcess clone();

}
