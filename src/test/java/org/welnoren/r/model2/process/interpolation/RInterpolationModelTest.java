/*
 * Builds interpolation models backed by R variables and checks their results against the same
 * interpolation run through InterpolationCommand. The first test checks events, write-through of
 * settings to R, switching methods, kriging with and without a fitting, and cloning and cleanup.
 * The second shows that a point with no value changes nothing in a kriging result. Every model is
 * removed at the end so the shared engine keeps no variables.
 */
package org.welnoren.r.model2.process.interpolation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.variable.rc.RCVariable;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.RTestContext;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.contour.file.csv.DefaultCsvContour;
import org.welnoren.model2.coordinate_system.epsg.DefaultEpsgCoordinateSystem;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.process.interpolation.result.InterpolationResult;
import org.welnoren.r.interpolation.InterpolationCommand;
import org.welnoren.r.interpolation.method.RInterpolationMethod;
import org.welnoren.r.interpolation.method.inversedistance.InverseDistanceMethod;
import org.welnoren.r.interpolation.method.kriging.KrigingMethod;
import org.welnoren.r.interpolation.method.kriging.variogram.FileVariogramModel;
import org.welnoren.r.model2.process.interpolation.method.RMethodVisitor;
import org.welnoren.r.model2.process.interpolation.method.inverse_distance.RInverseDistanceModel;
import org.welnoren.r.model2.process.interpolation.method.inverse_distance.RVariableInverseDistanceBuilder;
import org.welnoren.r.model2.process.interpolation.method.kriging.RKriging;
import org.welnoren.r.model2.process.interpolation.method.kriging.RKrigingBuilder;
import org.welnoren.r.model2.process.interpolation.method.kriging.RKrigingModel;
import org.welnoren.r.model2.process.interpolation.method.kriging.RVariableKrigingBuilder;
import org.welnoren.r.model2.process.variogram.fitting.RFittingBuilder;
import org.welnoren.r.model2.process.variogram.fitting.RVariableFittingBuilder;
import org.welnoren.r.model2.process.variogram.fitting.method.RSpherical;
import org.welnoren.r.variogram.fitting.FittingModel;
import org.welnoren.r.variogram.fitting.method.SphericalFittingMethod;

class RInterpolationModelTest {

    /** Twelve points inside the triangle (0, 0), (8, 0), (0, 8), whose cells of size 2 are 4 × 4. */
    private static final double[][] XYZ = { { 1, 1, 10 }, { 3.4, 1.3, 14 }, { 5, 1, 20 }, { 1, 3, 17 }, { 3, 3, 16 },
            { 1, 5, 30 }, { 2, 2, 12 }, { 0.5, 4, 25 }, { 4, 0.5, 15 }, { 2.5, 1.5, 13 }, { 6, 1, 24 }, { 1, 6, 33 } };

    private static final GeometryFactory FACTORY = new GeometryFactory();

    private static final Polygon TRIANGLE = FACTORY.createPolygon(new Coordinate[] { new Coordinate(0, 0),
            new Coordinate(8, 0), new Coordinate(0, 8), new Coordinate(0, 0) });

    private static FeatureSource points() {
        // The feature IDs join "p" with x and y as doubles, such as "p1.01.0". The one z attribute
        // holds each row's third number.
        return new DefaultFeatureSource("field", new DefaultAttribute("the_geom", Point.class),
                List.of(new DefaultAttribute("z", Double.class)), Arrays.stream(XYZ)
                        .<Feature> map(p -> new DefaultFeature("p" + p[0] + p[1], new DefaultPoint(p[0], p[1]), List.of(p[2])))
                        .toList(), new DefaultEpsgCoordinateSystem(28992));
    }

    private static List<org.locationtech.jts.geom.Point> locations() {
        // These are the same twelve positions as JTS points, as InterpolationCommand takes them.
        return Arrays.stream(XYZ).map(p -> FACTORY.createPoint(new Coordinate(p[0], p[1]))).toList();
    }

    /** The same interpolation through the command API. */
    private static void assertSameGrid(RInterpolationMethod method, InterpolationResult result) throws Exception {
        // The command is run with grid 2.0 and the same triangle, so it is comparable only with
        // models whose grid is 2 and whose contour is that triangle.
        InterpolationResult expected = InterpolationCommand.interpolation(RTestContext.getREngine(), locations(),
                Arrays.stream(XYZ).map(p -> p[2]).toList(), 2.0, method, TRIANGLE);
        assertEquals(List.of(4, 4), List.of(result.getRows(), result.getColumns()));
        assertArrayEquals(expected.getX(), result.getX());
        assertArrayEquals(expected.getY(), result.getY());
        // The cell centres must match exactly, while the values may differ by up to 1e-9.
        assertArrayEquals(expected.getValues(), result.getValues(), 1e-9);
    }

    @Test
    void computesWithItsMethodAndWritesBackGridAndMethod(@TempDir Path dir) throws Exception {
        REngine rEngine = RTestContext.getREngine();
        File csv = dir.resolve("contour.csv").toFile();
        // The CSV contour lists the same three corners as TRIANGLE, so the model and the command
        // clip to the same area.
        Files.writeString(csv.toPath(), "x,y\n0,0\n8,0\n0,8\n");
        DefaultCsvContour contour = new DefaultCsvContour(csv);
        DefaultAttribute z = new DefaultAttribute("z", Double.class);

        // The model is built with grid 3 so that setGrid(2) below is a real change and fires an
        // event from 3.0 to 2.0.
        RInterpolationModel interpolation = RInterpolationBuilder.getRInterpolationBuilder(rEngine).rVariable(
                RVariableInterpolationBuilder.getRVariableInterpolationBuilder(rEngine).grid(3).rMethod(
                        RVariableInverseDistanceBuilder.getRVariableInverseDistanceBuilder(rEngine).build()).build())
                .build();
        List<PropertyChangeEvent> events = new ArrayList<>();
        interpolation.addPropertyChangeListener(events::add);
        interpolation.setGrid(2);
        assertEquals(2.0, interpolation.getGrid());
        // The method built with no settings is an inverse-distance model, and its weighting power
        // starts at 2.
        RInverseDistanceModel inverseDistance = assertInstanceOf(RInverseDistanceModel.class, interpolation.getMethod());
        assertEquals(2.0, inverseDistance.getWeightingPower());
        inverseDistance.setWeightingPower(3);
        // The setter must write the new power into the method element of the interpolation's R
        // object, and this reads it from there.
        assertEquals(3.0, REngineUtils.safeEval(rEngine, interpolation.getName() + "$method$weightingPower").asDouble());
        InverseDistanceMethod idw = new InverseDistanceMethod();
        idw.setWeightingPower(3);
        // A command-side inverse-distance method with the same power 3 must give the same grid.
        assertSameGrid(idw, interpolation.compute(points(), z, contour));

        RKriging kriging = RKrigingBuilder.getRKrigingBuilder(rEngine)
                .rVariable(RVariableKrigingBuilder.getRVariableKrigingBuilder(rEngine).build()).build();
        interpolation.setMethod(kriging);
        // Three events in all: the grid change, then a method event before the switch, and finally
        // the method event from setMethod.
        assertEquals(List.of("grid", "method", "method"), events.stream().map(PropertyChangeEvent::getPropertyName).toList());
        assertEquals(List.of(3.0, 2.0), List.of(events.get(0).getOldValue(), events.get(0).getNewValue()));
        // The last event's new value is the kriging model that was just set.
        RKrigingModel rKriging = assertInstanceOf(RKrigingModel.class, events.get(2).getNewValue());
        assertEquals(kriging, rKriging);

        // without a fitting the variogram is fitted on the fly and the fitting stays NULL
        InterpolationResult automatic = interpolation.compute(points(), z, contour);
        // Cell (0, 0) is centred on the data point (1, 1) whose value is 10, and the prediction
        // there equals that value.
        assertEquals(10.0, automatic.getValue(0, 0), 1e-9);
        // The centre (7, 7) of cell (3, 3) lies outside the triangle, so that cell stays NaN.
        assertTrue(Double.isNaN(automatic.getValue(3, 3)));
        // The fitting element of the kriging R object is checked and must still be NULL after the
        // automatic fit.
        assertTrue(RBaseUtils.isNull(rEngine, new RCVariable(rEngine, kriging.getRVariable(),
                RKriging.FIELD_FITTING)));
        // A spherical fitting with nugget 1, sill 50 and a1 6 is set on the model. The
        // command-side method below gets the same values.
        rKriging.setFitting(Optional.of(RFittingBuilder.getRFittingBuilder(rEngine).rVariable(RVariableFittingBuilder
                .getRVariableFittingBuilder(rEngine).rMethod(new RSpherical()).nugget(1).sill(50).a1(6).build()).build()));
        KrigingMethod krigingMethod = new KrigingMethod(locations());
        ((FileVariogramModel) krigingMethod.getModel()).setFitting(new FittingModel(new SphericalFittingMethod(), 1, 50, 6));
        InterpolationResult fitted = interpolation.compute(points(), z, contour);
        assertSameGrid(krigingMethod, fitted);
        // The fixed fitting must change the prediction at cell (0, 1) compared with the automatic
        // fit.
        assertNotEquals(automatic.getValue(0, 1), fitted.getValue(0, 1), 1e-6);

        // a clone is equal and independent; the cleanup visitor removes a method's R object
        RKrigingModel copy = (RKrigingModel) rKriging.clone();
        // The clone is equal right after cloning, and changing its nMax makes the two differ.
        assertEquals(rKriging, copy);
        copy.setnMax(3);
        assertNotEquals(rKriging, copy);
        // The original keeps its nMax of 100, so the clone does not share that setting.
        assertEquals(100, rKriging.getnMax());
        // The cleanup visitor is taken from the context. Visiting the clone must delete the
        // clone's R variable.
        copy.accept(RTestContext.getContext().getBean("methodCleanupVisitor", RMethodVisitor.class));
        assertFalse(RBaseUtils.exists(rEngine, copy.getRVariable()));
        // Removing the interpolation leaves no R variables from this test in the shared engine.
        interpolation.remove();
    }

    @Test
    void krigingWithoutAFittingLeavesOutAPointWithoutAValue(@TempDir Path dir) throws Exception {
        REngine rEngine = RTestContext.getREngine();
        File csv = dir.resolve("contour.csv").toFile();
        Files.writeString(csv.toPath(), "x,y\n0,0\n8,0\n0,8\n");
        DefaultAttribute z = new DefaultAttribute("z", Double.class);
        List<Feature> features = Lists.newArrayList(points().getFeatures());
        // The (Object) cast makes varargs build a one-element list holding null instead of taking
        // null as the array. The feature at (2, 4) has no z value.
        features.add(new DefaultFeature("missing", new DefaultPoint(2, 4), Arrays.asList((Object) null)));
        FeatureSource withMissing = new DefaultFeatureSource("field", new DefaultAttribute("the_geom", Point.class),
                List.of(z), features, new DefaultEpsgCoordinateSystem(28992));
        RInterpolationModel interpolation = RInterpolationBuilder.getRInterpolationBuilder(rEngine).rVariable(
                RVariableInterpolationBuilder.getRVariableInterpolationBuilder(rEngine).grid(2).rMethod(
                        RVariableKrigingBuilder.getRVariableKrigingBuilder(rEngine).build()).build()).build();
        try {
            // Results with and without the valueless point must agree within 1e-9, so that point
            // is dropped rather than used.
            assertArrayEquals(interpolation.compute(points(), z, new DefaultCsvContour(csv)).getValues(),
                    interpolation.compute(withMissing, z, new DefaultCsvContour(csv)).getValues(), 1e-9);
        } finally {
            // The model is removed in finally so its R variable goes even if the comparison fails.
            interpolation.remove();
        }
    }
}
