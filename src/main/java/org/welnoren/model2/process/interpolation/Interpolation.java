/*
 * Declares a named interpolation that holds a method and a cell size. compute applies them to one
 * attribute of a feature source, limited to a contour, and returns the grid of values as an
 * InterpolationResult.
 */
package org.welnoren.model2.process.interpolation;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.contour.Contour;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.process.interpolation.method.Method;
import org.welnoren.model2.process.interpolation.result.InterpolationResult;
import org.util.object.Named;

/**
 * An interpolation method applied on a grid of the given cell size.
 */
public interface Interpolation extends Named {

	InterpolationResult compute(FeatureSource featureSource, Attribute attribute, Contour contour);

	double getGrid();

	void setGrid(double grid);

	Method getMethod();

	void setMethod(Method method);

}
