/*
 * Checks how Java feature sources and R spatial data frames are converted into R feature sources.
 * A cache creates one R copy for each equal Java source and deletes it on invalidation.
 * RSourceUtils converts Java sources and passes R sources through unchanged. The factory wraps R
 * point and multipoint data frames in the matching class and refuses pixel grids.
 */
package org.welnoren.r2.model2.source.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.RTestContext;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.coordinate_system.epsg.DefaultEpsgCoordinateSystem;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.multi.point.DefaultMultiPoint;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.polygon.Polygon;
import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.polygon.PolygonBuilder;
import org.welnoren.model2.source.Source;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameUtilsTest;
import org.welnoren.r2.model2.source.RSource;
import org.welnoren.r2.model2.source.RSourceUtils;
import org.welnoren.r2.model2.source.feature.cache.RFeatureSourceCache;
import org.welnoren.r2.model2.source.feature.multi_points.SpatialMultiPointsDataFrameSource;
import org.welnoren.r2.model2.source.feature.point.SpatialPointsDataFrameSource;
import org.welnoren.r2.model2.source.feature.polygon.SpatialPolygonsDataFrameSource;

class RFeatureSourceFactoryTest {

    @Test
    void javaSourcesGetTheirRCounterpartKeptUntilInvalidated() throws Exception {
        final REngine rEngine = RTestContext.getREngine();
        // Both the cache and the engine come from the shared R test context, so entries made here
        // outlive the test until they are invalidated.
        final RFeatureSourceCache cache = RTestContext.getContext().getBean("rFeatureSourceCache", RFeatureSourceCache.class);
        final FeatureSource points = SpatialPointsDataFrameUtilsTest.points();
        final RFeatureSource rPoints = cache.get(points);
        assertTrue(rPoints instanceof SpatialPointsDataFrameSource);
        // A second, separately built points source is served the same R object, so the cache
        // matches sources by equality and not by identity.
        assertSame(rPoints, cache.get(SpatialPointsDataFrameUtilsTest.points()));

        final Polygon square = PolygonBuilder.getPolygonBuilder()
                .bounds(new double[][] { { 0, 0 }, { 0, 1 }, { 1, 1 }, { 1, 0 }, { 0, 0 } }).build();
        // The list mixes a Java polygon source in EPSG:28992, which must be converted, with the
        // already converted R points.
        final List<RSource> rSources = RSourceUtils.getRSources(rEngine, ImmutableList.<Source>of(new DefaultFeatureSource(
                "parcels", new DefaultAttribute("the_geom", Polygon.class), ImmutableList.of(new DefaultAttribute("v",
                        Double.class), new DefaultAttribute("s", String.class)), ImmutableList.of(new DefaultFeature("p1",
                                square, Arrays.asList(2.5, "x"))), new DefaultEpsgCoordinateSystem(28992)), rPoints));
        final SpatialPolygonsDataFrameSource rParcels = (SpatialPolygonsDataFrameSource) rSources.get(0);
        assertEquals("parcels", rParcels.getName());
        final Feature parcel = Iterables.getOnlyElement(rParcels.getFeatures());
        assertEquals(Arrays.asList(2.5, "x"), parcel.getValues());
        // A single polygon comes back from R as a multipolygon that holds just that polygon.
        assertEquals(ImmutableList.of(square), ((MultiPolygon) parcel.getGeometry()).getPolygons());
        // A source that is already in R is returned as the same object, not copied.
        assertSame(rPoints, rSources.get(1));
        // The converted parcels are not in the cache, so the test removes their R object itself.
        rParcels.remove();

        cache.invalidate(points);
        // Invalidating the entry also deletes its R variable.
        assertFalse(RBaseUtils.exists(rEngine, rPoints.getRVariable()));
    }

    /**
     * The command's result is stored in a temporary R variable, and the caller must remove it.
     */
    private static RVariable eval(REngine rEngine, String cmd) throws Exception {
        final RVariable rVariable = new RTemporaryVariable(rEngine, "spatial");
        REngineUtils.safeEval(rEngine, rVariable.getName() + " <- " + cmd);
        return rVariable;
    }

    @Test
    void rSpatialDataFramesAreWrappedByClassAndOtherClassesRefused() throws Exception {
        final REngine rEngine = RTestContext.getREngine();
        // The sp meuse data set gets coordinates and a CRS so it becomes a points data frame of
        // 155 features.
        final RFeatureSource meuse = RFeatureSourceFactory.createRFeatureSource(rEngine, eval(rEngine,
                "{ data(meuse, package = 'sp'); coordinates(meuse) <- ~x + y; proj4string(meuse) <- CRS('EPSG:28992'); meuse }"),
                "meuse");
        assertTrue(meuse instanceof SpatialPointsDataFrameSource);
        assertEquals(155, Iterables.size(meuse.getFeatures()));
        meuse.remove();

        final RFeatureSource multi = RFeatureSourceFactory.createRFeatureSource(rEngine, eval(rEngine,
                "SpatialMultiPointsDataFrame(list(m1 = cbind(c(0, 1), c(0, 1)), m2 = cbind(2, 3)), data.frame(v = c(1L, NA),"
                        + " row.names = c('m1', 'm2')))"), "multi");
        assertTrue(multi instanceof SpatialMultiPointsDataFrameSource);
        // Row names become feature ids, and R's NA comes back as a Java null value.
        assertEquals(new DefaultFeature("m2", new DefaultMultiPoint(ImmutableList.of(new DefaultPoint(2, 3))),
                Arrays.asList((Object) null)), Iterables.getLast(multi.getFeatures()));
        multi.remove();

        final RVariable pixels = eval(rEngine, "SpatialPixelsDataFrame(expand.grid(x = 1:2, y = 1:2), data.frame(z = 1:4))");
        // A pixels data frame is refused, and the test still removes its variable.
        assertThrows(UnsupportedOperationException.class,
                () -> RFeatureSourceFactory.createRFeatureSource(rEngine, pixels, "pixels"));
        pixels.remove();
    }
}
