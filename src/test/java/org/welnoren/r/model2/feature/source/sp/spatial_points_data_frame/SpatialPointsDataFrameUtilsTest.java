/*
 * Writes a small point source with every kind of attribute into R as a SpatialPointsDataFrame and
 * reads it back. It checks the name, the coordinate system, the attribute names, their bindings
 * and their levels, and the features, then checks that remove deletes the R variable.
 */
package org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.welnoren.RTestContext;
import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.attribute.level.DefaultLevelAttribute;
import org.welnoren.model2.attribute.level.LevelAttribute;
import org.welnoren.model2.coordinate_system.epsg.DefaultEpsgCoordinateSystem;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;

/**
 * The class and points() are public because other tests use points() as their sample source.
 */
public class SpatialPointsDataFrameUtilsTest {

    /** Three points with a numeric (one missing), integer, text and level attribute, in EPSG:28992. */
    public static FeatureSource points() {
        return new DefaultFeatureSource("field", new DefaultAttribute("the_geom", Point.class),
                ImmutableList.of(new DefaultAttribute("n", Double.class), new DefaultAttribute("i", Integer.class),
                        new DefaultAttribute("s", String.class), new DefaultLevelAttribute("f", "low", "high")),
                ImmutableList.of(new DefaultFeature("a", new DefaultPoint(1, 2), Arrays.asList(1.5, 1, "x", "high")),
                        new DefaultFeature("b", new DefaultPoint(3, 4), Arrays.asList(null, 2, "y", "low")),
                        new DefaultFeature("c", new DefaultPoint(5, 7), Arrays.asList(3.0, 3, "z", "high"))),
                new DefaultEpsgCoordinateSystem(28992));
    }

    @Test
    void pointsGoToRAndReadBackWithIdsValuesKindsAndLevels() throws Exception {
        final REngine rEngine = RTestContext.getREngine();
        // The name "field" and the coordinate system are given only to the Java source, so reading
        // them back shows they were carried through R.
        final SpatialPointsDataFrame spdf = SpatialPointsDataFrameUtils.getSpatialPointsDataFrame(rEngine, points());
        assertEquals("field", spdf.getName());
        assertEquals(new DefaultEpsgCoordinateSystem(28992), spdf.getCoordinateSystem());
        final List<Attribute> attributes = spdf.getDataAttributes();
        assertEquals(ImmutableList.of("n", "i", "s", "f"), Lists.transform(attributes, Attribute::getName));
        // The level attribute comes back bound to String, like the text attribute, while keeping
        // its levels.
        assertEquals(ImmutableList.of(Double.class, Integer.class, String.class, String.class),
                Lists.transform(attributes, Attribute::getBinding));
        // The levels keep their declared order, low before high, not alphabetical order.
        assertEquals(ImmutableList.of("low", "high"), ((LevelAttribute) attributes.get(3)).getLevels());
        // The features, including b's missing number and every ID, must come back equal and in the
        // same order.
        assertEquals(ImmutableList.copyOf(points().getFeatures()), ImmutableList.copyOf(spdf.getFeatures()));
        spdf.remove();
        // After remove, the variable must no longer exist in the engine.
        assertFalse(RBaseUtils.exists(rEngine, spdf.getRVariable()));
    }
}
