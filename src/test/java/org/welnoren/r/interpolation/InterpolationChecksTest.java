/*
 * Checks the validation messages of the grid validator and of the inverse-distance method at the
 * edges of their ranges. The errors helper turns a ValidationResult into the formatted error texts
 * so the tests can compare whole lists.
 */
package org.welnoren.r.interpolation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.welnoren.r.interpolation.grid.GridValidator;
import org.welnoren.r.interpolation.method.inversedistance.InverseDistanceMethod;

class InterpolationChecksTest {

    private static List<String> errors(ValidationResult result) {
        // Only errors are taken, so warnings or infos in the result would not show up in these
        // comparisons.
        return result.getErrors().stream().map(ValidationMessage::formattedText).toList();
    }

    @Test
    void theGridMustExceedTheMinimumOfThePoints() {
        GeometryFactory factory = new GeometryFactory();
        // 1000 × 500 over 50000 cells: the minimum is sqrt(10)
        GridValidator validator = new GridValidator(List.of(factory.createPoint(new Coordinate(0, 0)),
                factory.createPoint(new Coordinate(1000, 500)), factory.createPoint(new Coordinate(300, 200))));
        // A grid exactly equal to the minimum fails, so the rule is strictly greater than. The
        // message text ends with Math.sqrt(10) as Java prints it.
        assertEquals(List.of("Grid must be greater than " + Math.sqrt(10)), errors(validator.validate(Math.sqrt(10))));
        // 3.17 is just above sqrt(10) ≈ 3.1623, so it passes with no messages at all.
        assertFalse(validator.validate(3.17).hasMessages());
    }

    @Test
    void inverseDistanceNeedsAPositiveDistanceAndANonNegativePower() {
        InverseDistanceMethod method = new InverseDistanceMethod();
        // A newly constructed method must already be valid, so its defaults can be used without
        // any setter.
        assertFalse(method.validate().hasMessages(), "an infinite distance and power 2 pass");
        method.setMaxDistance(0);
        method.setWeightingPower(-0.5);
        // Both bad values give one error each, distance first and then power. The numbers are
        // printed as doubles, 0.0.
        assertEquals(List.of("Maximum distance must be greater than 0.0", "Power must be greater than or equal to 0.0"),
                errors(method.validate()));
        // A tiny positive distance with power exactly 0 passes. This shows distance must be above
        // zero while power may equal zero.
        method.setMaxDistance(1e-9);
        method.setWeightingPower(0);
        assertFalse(method.validate().hasMessages());
    }
}
