/*
 * Validates a grid cell size against a minimum worked out from the bounding box of the sample
 * locations. Under that minimum the grid would exceed about MAX_POINTS cells. The minimum is fixed
 * in the constructor.
 */
package org.welnoren.r.interpolation.grid;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import org.welnoren.geometry.GeometryUtils;
import org.welnoren.i18n.WelnorenLocale;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Point;
import org.util.jgoodies.validation.ComparableValidationUtils;

public class GridValidator implements Validator<Double> {

	private double gridMin;

	private static final double MAX_POINTS = 50000d;

	public GridValidator(Iterable<Point> locations) {
		super();
		setGridMin(getEnvelope(locations));
	}

	private Envelope getEnvelope(Iterable<Point> locations) {
		return GeometryUtils.locationsToEnvelope(locations);
	}

	public double getGridMin() {
		return gridMin;
	}

	public void setGridMin(Envelope envelope) {
		// Area divided by the cell budget gives the area of one cell, and its square root gives
		// the side. A 1000 by 500 box gives sqrt(500000/50000) = sqrt(10) ≈ 3.16. A box with zero
		// width or height gives 0.
		this.gridMin = Math.sqrt((envelope.getWidth() * envelope.getHeight())
				/ MAX_POINTS);
	}

	@Override
	public ValidationResult validate(Double grid) {
		ValidationResult vr = new ValidationResult();
		// The check requires the entered value to be greater than the minimum. A value equal to
		// the minimum is reported under the localised "Grid" label.
		ComparableValidationUtils
				.checkError(vr, WelnorenLocale.getWelnorenString("Grid.text"), grid).greater(
						getGridMin());
		return vr;
	}

}
