/*
 * Runs InterpolationCommand on four points clipped to a triangle, once with inverse distance and
 * once with kriging. It checks the grid layout, the cell coordinates, the cells that are left out
 * and the values. The kriging value is compared with a direct gstat::krige call made with the same
 * points and variogram.
 */
package org.welnoren.r.interpolation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.rosuda.REngine.REngine;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.RTestContext;
import org.welnoren.r.interpolation.method.inversedistance.InverseDistanceMethod;
import org.welnoren.r.interpolation.method.kriging.KrigingMethod;
import org.welnoren.r.interpolation.method.kriging.variogram.FileVariogramModel;
import org.welnoren.r.variogram.fitting.FittingModel;
import org.welnoren.r.variogram.fitting.method.SphericalFittingMethod;

class InterpolationCommandTest {

    private static final GeometryFactory FACTORY = new GeometryFactory();

    /** Four points inside the triangle (0, 0), (8, 0), (0, 8), whose cells of size 2 are 4 × 4. */
    private static final List<Point> POINTS = List.of(point(1, 1), point(5, 1), point(1, 5), point(3, 3));
    /**
     * The values go with POINTS by index: 10 at (1, 1), 20 at (5, 1), 30 at (1, 5) and 16 at (3,
     * 3).
     */
    private static final List<Double> VALUES = List.of(10.0, 20.0, 30.0, 16.0);
    private static final Polygon TRIANGLE = FACTORY.createPolygon(new Coordinate[] { new Coordinate(0, 0),
            new Coordinate(8, 0), new Coordinate(0, 8), new Coordinate(0, 0) });

    private static Point point(double x, double y) {
        return FACTORY.createPoint(new Coordinate(x, y));
    }

    @Test
    void inverseDistanceAndKrigingFillTheGridInsideTheEnvelope() throws Exception {
        REngine rEngine = RTestContext.getREngine();
        // A grid of 2.0 over the triangle's 8 × 8 bounding box gives 8 / 2 = 4 rows and 4 columns.
        RInterpolationResult idw = InterpolationCommand.interpolation(rEngine, POINTS, VALUES, 2.0,
                new InverseDistanceMethod(), TRIANGLE);
        assertEquals(List.of(4, 4, 2.0), List.of(idw.getRows(), idw.getColumns(), idw.getGrid()));
        // row-major, x fastest, row 0 the southern row of cell centres
        assertArrayEquals(new double[] { 1, 3, 5, 7, 1, 3 }, Arrays.copyOf(idw.getX(), 6));
        // The first four y values are all 1 and the next two are 3, so a row is complete before y
        // moves up by one cell.
        assertArrayEquals(new double[] { 1, 1, 1, 1, 3, 3 }, Arrays.copyOf(idw.getY(), 6));
        // The rectangle is the polygon's bounding box, (0, 0) with width and height 8, not the
        // extent of the points.
        assertEquals(new Rectangle2D.Double(0, 0, 8, 8), idw.getRectangle2D());
        // The centre of cell (0, 0) is (1, 1) and of cell (1, 1) is (3, 3). Both coincide with
        // data points, so inverse distance returns exactly 10 and 16 there.
        assertEquals(List.of(10.0, 16.0), List.of(idw.getValue(0, 0), idw.getValue(1, 1)));
        // Cell centres (5, 5) and (7, 7) have x + y > 8. They lie past the triangle's hypotenuse
        // and get NaN.
        assertTrue(Double.isNaN(idw.getValue(2, 2)) && Double.isNaN(idw.getValue(3, 3)), "outside the envelope");
        // Cell (0, 1) is centred at (3, 1), which is no data point. An inverse-distance value
        // there is a weighted mean of 10, 20, 30 and 16, so it lies strictly between 10 and 30.
        assertTrue(idw.getValue(0, 1) > 10 && idw.getValue(0, 1) < 30);

        KrigingMethod kriging = new KrigingMethod(POINTS);
        ((FileVariogramModel) kriging.getModel()).setFitting(new FittingModel(new SphericalFittingMethod(), 1, 50, 6));
        RInterpolationResult ok = InterpolationCommand.interpolation(rEngine, POINTS, VALUES, 2.0, kriging, TRIANGLE);
        // The reference prediction is made at (3, 1), the centre of cell (0, 1), directly with
        // gstat and without any project code.
        double expected = REngineUtils.safeEval(rEngine, "gstat::krige(z ~ 1, ~ x + y, data.frame(x = c(1, 5, 1, 3), "
                + "y = c(1, 1, 5, 3), z = c(10, 20, 30, 16)), data.frame(x = 3, y = 1), debug.level = 0, "
                + "model = gstat::vgm(50, 'Sph', 6, 1))$var1.pred").asDouble();
        assertEquals(expected, ok.getValue(0, 1), 1e-9);
        // The two methods must give clearly different values here, which shows the kriging method
        // was really used.
        assertNotEquals(idw.getValue(0, 1), ok.getValue(0, 1), 1e-3);
        assertTrue(Double.isNaN(ok.getValue(3, 3)));
    }
}
