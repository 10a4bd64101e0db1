/*
 * Runs a spatial interpolation in an R session. It binds the sample coordinates, values and
 * envelope outline to R variables, calls the R function welnoren_interpolation with the cell size
 * and the method's parameters, wraps the returned list in an RInterpolationResult, and then
 * removes the temporaries. The second overload first turns JTS points, numbers and a polygon into
 * the parallel double arrays.
 */
package org.welnoren.r.interpolation;

import org.welnoren.geometry.GeometryUtils;
import org.welnoren.r.DataUtils;
import org.welnoren.r.interpolation.method.RInterpolationMethod;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.ParameterUtil;
import org.util.r2.rengine.REngineUtils;

public class InterpolationCommand {

	public static RInterpolationResult interpolation(REngine rEngine, double[] x,
			double[] y, double[] data, double grid, RInterpolationMethod method,
			double[] envelopeX, double[] envelopeY) throws REngineException,
			REXPMismatchException {
		// These fixed names are the ones the call string below refers to.
		REngineUtils.assign(rEngine, "x", x);
		REngineUtils.assign(rEngine, "y", y);
		REngineUtils.assign(rEngine, "data", data);
		REngineUtils.assign(rEngine, "contour_x", envelopeX);
		REngineUtils.assign(rEngine, "contour_y", envelopeY);
		RInterpolationResult interpolationResult = new RInterpolationResult(
				REngineUtils
						.safeEval(
								rEngine,
								String.format(
										"welnoren_interpolation(x = x, y = y, data = data, contour_x = contour_x, contour_y = contour_y, cellsize = %s, %s)",
										grid, ParameterUtil.evaluate(
												method.getParameters()))));
		// Reached only when the evaluation returns normally; if it throws, the five variables stay
		// bound in the session.
		REngineUtils.safeEval(rEngine,
				"remove(x, y, data, contour_x, contour_y)");
		return interpolationResult;
	}

	public static RInterpolationResult interpolation(REngine rEngine,
			Iterable<Point> locations, Iterable<? extends Number> data,
			double grid, RInterpolationMethod method, Polygon envelope)
			throws REngineException, REXPMismatchException {
		// The locations are iterated once for X and once for Y, so both passes must yield the same
		// order. Each data value pairs with a point by position.
		return interpolation(rEngine, GeometryUtils.locationsToXArray(locations),
				GeometryUtils.locationsToYArray(locations),
				DataUtils.dataToDoubleArray(data), grid, method,
				GeometryUtils.polygonToXArray(envelope),
				GeometryUtils.polygonToYArray(envelope));
	}
}
