/*
 * Tests the R-backed opportunity process on a synthetic 200 x 100 m point field. Each test builds
 * a process with the process helper, which interpolates the field by inverse distance on a 5 m
 * grid. The tests then check its defaults and machine, rotation of source and contour, zoning
 * results, and how cloning, rotation and grid changes interact with compute. Helpers round
 * geometry to thousandths and collect polygon vertices into sets, so comparisons ignore vertex
 * order and floating-point noise. Every process is removed in a finally block so nothing stays in
 * the shared R engine.
 */
package org.welnoren.r.model2.process.opportunity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.jgoodies.binding.beans.BeanAdapter;
import com.rits.cloning.Cloner;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.RTestContext;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.contour.convex_hull.DefaultConvexHullContour;
import org.welnoren.model2.contour.file.csv.DefaultCsvContour;
import org.welnoren.model2.coordinate_system.epsg.DefaultEpsgCoordinateSystem;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.process.interpolation.result.InterpolationResult;
import org.welnoren.model2.process.opportunity.machine.Machine;
import org.welnoren.model2.process.opportunity.result.Result;
import org.welnoren.r.model2.process.interpolation.RVariableInterpolationBuilder;
import org.welnoren.r.model2.process.interpolation.method.inverse_distance.RVariableInverseDistanceBuilder;
import org.welnoren.r.model2.process.opportunity.machine.RMachineModel;

class ROpportunityProcessModelTest {

    /** Points every 10 m over a 200 x 100 m field, with the value v that values gives at (x, y). */
    private static ROpportunityProcessModel process(BiFunction<Integer, Integer, Double> values) throws Exception {
        // The engine comes from the shared test context, so every process and temporary variable
        // built on it must be removed after use.
        final REngine rEngine = RTestContext.getREngine();
        final List<Feature> features = new ArrayList<>();
        // The loops give 11 rows by 21 columns, so 231 points with x in 0..200 and y in 0..100.
        for (int y = 0; y <= 100; y += 10) {
            for (int x = 0; x <= 200; x += 10) {
                // The id encodes the coordinates as "x_y", which the rotation test looks up as
                // "200_50" and "0_0".
                features.add(new DefaultFeature(x + "_" + y, new DefaultPoint(x, y), ImmutableList.of(values.apply(x, y))));
            }
        }
        final FeatureSource source = new DefaultFeatureSource("field", new DefaultAttribute("the_geom", Point.class),
                ImmutableList.of(new DefaultAttribute("v", Double.class)), features, new DefaultEpsgCoordinateSystem(28992));
        // Grid 5 sets the interpolation cell size, so a 200 x 100 field gives 20 rows by 40
        // columns unless rotated.
        return ROpportunityProcessUtils.getOpportunityProcess(rEngine, source, RVariableInterpolationBuilder
                .getRVariableInterpolationBuilder(rEngine).grid(5)
                .rMethod(RVariableInverseDistanceBuilder.getRVariableInverseDistanceBuilder(rEngine).build()).build());
    }

    /** A point at (x, y) rounded to a thousandth, the rotations giving 49.99999999999999 for 50. */
    private static Point round(Object point) {
        // Multiplying by 1000, rounding and dividing back lets points from rotated geometry
        // compare equal to exact DefaultPoint values in sets and maps.
        return new DefaultPoint(Math.round(((Point) point).getX() * 1000) / 1000.0, Math.round(((Point) point).getY() * 1000) / 1000.0);
    }

    /** The rounded vertices of the polygons of each feature, by feature id. */
    private static Map<Object, Set<Point>> vertices(FeatureSource polygons) {
        final Map<Object, Set<Point>> vertices = new HashMap<>();
        for (Feature feature : polygons.getFeatures()) {
            // The vertices of all polygons of one feature are flattened and rounded into one set,
            // so order and a repeated closing vertex do not affect equality.
            vertices.put(feature.getId(), ImmutableSet.copyOf(Iterables.transform(Iterables.concat(Iterables.transform(
                    ((MultiPolygon) feature.getGeometry()).getPolygons(), p -> p.getBounds())), p -> round(p))));
        }
        return vertices;
    }

    private static Set<Point> points(double... xy) {
        final ImmutableSet.Builder<Point> points = ImmutableSet.builder();
        // Values are read as (x, y) pairs, so an odd count of arguments would index past the end
        // of the array.
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new DefaultPoint(xy[i], xy[i + 1]));
        }
        return points.build();
    }

    @Test
    void buildsTheProcessWithItsDefaultsAndAMachineThatGivesItsFootprint() throws Exception {
        // Any value function would do here, since this test only checks defaults, the machine and
        // listeners.
        final ROpportunityProcessModel process = process((x, y) -> (double) x);
        try {
            assertEquals("OpportunityProcess", RBaseUtils.getRClass(process.getREngine(), process.getRVariable()));
            assertEquals(new DefaultConvexHullContour(), process.getContour());
            assertEquals(0, process.getRotation());
            // Neither a threshold nor a percentage is set by default, so both Optionals are
            // absent.
            assertFalse(process.getThreshold().isPresent() || process.getPercentage().isPresent());
            // The default convex hull of the grid points is the field rectangle, returned as a
            // single feature with id "1".
            assertEquals(ImmutableMap.of("1", points(0, 0, 200, 0, 200, 100, 0, 100)), vertices(process.getRotateContour()));

            final RMachineModel machine = (RMachineModel) process.getMachine();
            // The defaults are width 12, speed 2, time rate 1 and inaccuracy 1.
            assertEquals(List.of(12.0, 2.0, 1.0, 1.0),
                    List.of(machine.getWidth(), machine.getSpeed(), machine.getTimeRate(), machine.getInaccuracy()));
            final List<PropertyChangeEvent> events = new ArrayList<>();
            machine.addPropertyChangeListener(events::add);
            machine.setWidth(40);
            machine.setSpeed(4);
            machine.setTimeRate(5);
            machine.setInaccuracy(0.5);
            assertEquals(List.of(40.0, 4.0, 5.0, 0.5),
                    List.of(machine.getWidth(), machine.getSpeed(), machine.getTimeRate(), machine.getInaccuracy()));
            // Each setter fires exactly one event named after its property, in the order the
            // setters were called.
            assertEquals(List.of("width", "speed", "timeRate", "inaccuracy"),
                    events.stream().map(PropertyChangeEvent::getPropertyName).toList());
            // The footprint is read back after the four setters, so it reflects width 40, speed 4,
            // time rate 5 and inaccuracy 0.5.
            assertEquals(List.of(41.0, 20.5), List.of(machine.getFootprint().getWidth(), machine.getFootprint().getLength()));

            // Another machine: a view of the width that follows the process's machine shows it.
            final RVariable other = new RTemporaryVariable(process.getREngine(), "machine");
            REngineUtils.safeEval(process.getREngine(), other.getName() + " <- new('Machine', width = 20)");
            // The second argument makes the adapter observe the bean, so value models fire when
            // the bean is swapped.
            final BeanAdapter<Machine> view = new BeanAdapter<>(machine, true);
            // Swapping the adapter's bean on each machine change keeps the view bound to whatever
            // machine the process currently holds.
            process.addPropertyChangeListener(ROpportunityProcess.FIELD_MACHINE, e -> view.setBean((Machine) e.getNewValue()));
            final List<Object> widths = new ArrayList<>();
            view.getValueModel("width").addValueChangeListener(e -> widths.add(e.getNewValue()));
            // Setting the machine swaps the view's bean from the width-40 machine to the width-20
            // one, so the width value model fires once with 20.
            process.setMachine(new RMachineModel(process.getREngine(), other));
            // The temporary R variable is removed before the assertion, after the new machine
            // model was built from it.
            other.remove();
            assertEquals(List.of(20.0), widths);
        } finally {
            // Runs even when an assertion fails, so the process's R objects do not stay in the
            // shared engine.
            process.remove();
        }
    }

    @Test
    void rotationTurnsSourceAndContourAboutTheSourceCentreAndSetContourReplacesIt(@TempDir Path dir) throws Exception {
        final ROpportunityProcessModel process = process((x, y) -> (double) x);
        try {
            final List<PropertyChangeEvent> events = new ArrayList<>();
            process.addPropertyChangeListener(events::add);
            process.setRotation(90);
            assertEquals(90, process.getRotation());
            // One rotation change fires three events: the rotation itself, then the rotated
            // source, then the rotated contour.
            assertEquals(List.of("rotation", "rotateSource", "rotateContour"),
                    events.stream().map(PropertyChangeEvent::getPropertyName).toList());
            // Counterclockwise about (100, 50): (200, 50) goes to (100, 150), (0, 0) to (150, -50).
            final Map<Object, Object> rotated = new HashMap<>();
            process.getRotateSource().getFeatures().forEach(f -> rotated.put(f.getId(), round(f.getGeometry())));
            // With (x, y) mapped to (150 - y, x - 50), the point (200, 50) becomes (100, 150).
            assertEquals(new DefaultPoint(100, 150), rotated.get("200_50"));
            assertEquals(new DefaultPoint(150, -50), rotated.get("0_0"));
            // The four field corners map to (150, -50), (150, 150), (50, 150) and (50, -50) under
            // the same rotation.
            assertEquals(ImmutableMap.of("1", points(150, -50, 150, 150, 50, 150, 50, -50)),
                    vertices(process.getRotateContour()));

            final File csv = dir.resolve("contour.csv").toFile();
            // The CSV triangle (0, 0), (200, 0), (0, 100) rotates to (150, -50), (150, 150), (50,
            // -50).
            Files.writeString(csv.toPath(), "x,y\n0,0\n200,0\n0,100\n");
            process.setContour(new DefaultCsvContour(csv));
            assertEquals(new DefaultCsvContour(csv), process.getContour());
            // The new contour is rotated with the rotation already set, with no need to set it
            // again.
            assertEquals(ImmutableMap.of("1", points(150, -50, 150, 150, 50, -50)), vertices(process.getRotateContour()));
        } finally {
            process.remove();
        }
    }

    @Test
    void aFieldInTwoHalvesIsWorthZoningAndNoiseSmallerThanTheMachineIsNot() throws Exception {
        // High west half, low east half; the machine travels north, so the grid is turned by 90 degrees.
        final ROpportunityProcessModel halves = process((x, y) -> x < 100 ? 10.0 : 0.0);
        // A fixed seed makes the noise field, and so the asserted index bound, repeat from run to
        // run.
        final Random random = new Random(7);
        final ROpportunityProcessModel noise = process((x, y) -> random.nextGaussian());
        try {
            halves.computeInterpolation();
            final InterpolationResult grid = halves.getInterpolationResult();
            // On the 5 m grid the unrotated field is 100 / 5 = 20 rows by 200 / 5 = 40 columns.
            assertEquals(List.of(20, 40, 5.0), List.of(grid.getRows(), grid.getColumns(), grid.getGrid()));
            // Turning drops the grid, which compute makes again in the turned frame.
            halves.setRotation(90);
            halves.setThreshold(Optional.of(5.0));
            halves.compute();
            // After turning by 90 degrees the frame swaps, so the grid becomes 40 rows by 20
            // columns.
            assertEquals(List.of(40, 20), List.of(halves.getInterpolationResult().getRows(),
                    halves.getInterpolationResult().getColumns()));
            final Result result = halves.getResult();
            assertEquals(5.0, result.getThreshold());
            // The halves hold 10 and 0, so the zone means are expected near those values; the
            // message shows both means on failure.
            assertTrue(result.getSiteA() > 8 && result.getSiteB() < 2, result.getSiteA() + " " + result.getSiteB());
            assertTrue(result.getIndex() > 0.9 && result.getError() < 0.05, result.getIndex() + " " + result.getError());
            // Turned back, zone A is the west half of the field.
            final Map<Object, Object> zones = new HashMap<>();
            halves.getResultMap().getFeatures().forEach(f -> zones.put(f.getId(), f.getValues().get(0)));
            // The result map holds one feature per zone, whose id equals its first attribute
            // value.
            assertEquals(ImmutableMap.of("A", "A", "B", "B"), zones);
            final Set<Point> west = vertices(halves.getResultMap()).get("A");
            // The 0.5 margin allows for interpolation and rounding at the edges of the west half,
            // which spans x 0..100 and y 0..100.
            assertTrue(west.stream().allMatch(p -> p.getX() <= 100.5 && p.getY() >= -0.5 && p.getY() <= 100.5), west.toString());

            final Machine machine = noise.getMachine();
            // A 40 m wide machine is bigger than the noise scale, so zoning should not pay off and
            // the index stays under 0.5.
            machine.setWidth(40);
            machine.setSpeed(4);
            machine.setTimeRate(5);
            noise.setPercentage(Optional.of(50.0));
            noise.compute();
            assertTrue(noise.getResult().getIndex() < 0.5, noise.getResult().getIndex().toString());
            // Computing with a percentage keeps the percentage as set.
            assertEquals(Optional.of(50.0), noise.getPercentage());
        } finally {
            halves.remove();
            noise.remove();
        }
    }

    @Test
    void aComputedProcessClonesWholeANewRotationOrInterpolationRedoesWhatItChangesAndAHandedInGridStays() throws Exception {
        final ROpportunityProcessModel process = process((x, y) -> x < 100 ? 10.0 : 0.0);
        process.setRotation(90);
        process.compute();
        // The deep clone is taken after compute, so it carries the rotated grid and result.
        final ROpportunityProcess copy = RTestContext.getContext().getBean(Cloner.class).deepClone(process);
        final ROpportunityProcessModel handed = process((x, y) -> x < 100 ? 10.0 : 0.0);
        try {
            // The clone keeps the grid and the result of the turned frame.
            assertEquals(process, copy);
            assertEquals(List.of(40, 20), List.of(copy.getInterpolationResult().getRows(),
                    copy.getInterpolationResult().getColumns()));
            // Turned back without compute, the map is made again in the new frame: zone A is the west half.
            process.setRotation(0);
            final Set<Point> west = vertices(process.getResultMap()).get("A");
            assertTrue(west.stream().allMatch(p -> p.getX() <= 100.5 && p.getY() >= -0.5 && p.getY() <= 100.5), west.toString());
            // A coarser grid on the process's interpolation is used by the next compute.
            process.compute();
            // Grid 10 is set between computes, so only the second compute uses it.
            process.getInterpolation().setGrid(10);
            process.compute();
            // At 10 m the unrotated field gives 100 / 10 = 10 rows by 200 / 10 = 20 columns.
            assertEquals(List.of(10, 20), List.of(process.getInterpolationResult().getRows(),
                    process.getInterpolationResult().getColumns()));
            // A grid handed in to a new process (its interpolation on 5 m) is the one its compute uses.
            handed.setInterpolationResult(process.getInterpolationResult());
            handed.compute();
            assertEquals(10.0, handed.getInterpolationResult().getGrid());
        } finally {
            process.remove();
            copy.remove();
            handed.remove();
        }
    }

    @Test
    void theClonerGivesAnEqualIndependentProcess() throws Exception {
        final ROpportunityProcessModel process = process((x, y) -> (double) x);
        final ROpportunityProcess copy = RTestContext.getContext().getBean(Cloner.class).deepClone(process);
        try {
            assertNotSame(process, copy);
            // The clone gets its own R variable name, yet equality ignores the name.
            assertNotEquals(process.getName(), copy.getName());
            assertEquals(process, copy);
            ((ROpportunityProcessModel) copy).getMachine().setWidth(30);
            // The clone's machine is independent, so widening it to 30 leaves the original at the
            // default 12 and breaks equality.
            assertEquals(12.0, process.getMachine().getWidth());
            assertNotEquals(process, copy);
        } finally {
            process.remove();
            copy.remove();
        }
    }
}
