package org.welnoren.r.model2.contour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.rosuda.REngine.REngine;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.RTestContext;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.contour.Contour;
import org.welnoren.model2.contour.convex_hull.DefaultConvexHullContour;
import org.welnoren.model2.contour.file.csv.DefaultCsvContour;
import org.welnoren.model2.contour.file.shapefile.DefaultShapefileContour;
import org.welnoren.model2.coordinate_system.epsg.DefaultEpsgCoordinateSystem;
import org.welnoren.model2.coordinate_system.generic.GenericCoordinateSystem;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygonBuilder;
import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.geometry.polygon.PolygonBuilder;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygonsUtils;
import org.welnoren.r2.packages.sp.RWelnoRenSpUtils;

class ContourSpatialPolygonsVisitorTest {

    private static final DefaultEpsgCoordinateSystem RD_NEW = new DefaultEpsgCoordinateSystem(28992);

    /** A clockwise closed square ring with its lower left corner at (x, y) and side 1. */
    private static MultiPolygon square(double x, double y) {
        return MultiPolygonBuilder.getMultiPolygonBuilder().polygons(ImmutableList.of(PolygonBuilder.getPolygonBuilder()
                .bounds(new double[][] { { x, y }, { x, y + 1 }, { x + 1, y + 1 }, { x + 1, y }, { x, y } }).build()))
                .build();
    }

    private static Set<Point> vertices(SpatialPolygons spatialPolygons) {
        Feature feature = Iterables.getOnlyElement(spatialPolygons.getFeatures());
        return ImmutableSet.copyOf(((MultiPolygon) feature.getGeometry()).getPolygons().get(0).getBounds());
    }

    @Test
    void polygonsGoToRAndBackAndGiveTheirConvexHull() throws Exception {
        final REngine rEngine = RTestContext.getREngine();
        final List<Feature> features = ImmutableList.of(new DefaultFeature("p1", square(0, 0), ImmutableList.of()),
                new DefaultFeature("p2", square(1, 0), ImmutableList.of()));
        final SpatialPolygons spatialPolygons = SpatialPolygonsUtils.getSpatialPolygons(rEngine, new DefaultFeatureSource(
                "parcels", new DefaultAttribute("the_geom", MultiPolygon.class), ImmutableList.of(), features, RD_NEW));
        final SpatialPolygons hull = RWelnoRenSpUtils.getSpatialPolygonsConvexHull(spatialPolygons);
        try {
            assertEquals(features, ImmutableList.copyOf(spatialPolygons.getFeatures()));
            assertEquals(RD_NEW, spatialPolygons.getCoordinateSystem());
            assertEquals(ImmutableSet.of(new DefaultPoint(0, 0), new DefaultPoint(0, 1), new DefaultPoint(2, 1),
                    new DefaultPoint(2, 0)), vertices(hull));
            assertEquals(RD_NEW, hull.getCoordinateSystem());
        } finally {
            spatialPolygons.remove();
            hull.remove();
        }
    }

    private static SpatialPolygons contour(FeatureSource source, Contour contour) throws Exception {
        final ContourSpatialPolygonsVisitor visitor = new ContourSpatialPolygonsVisitor(source, RTestContext.getREngine());
        contour.accept(visitor);
        return visitor.getSpatialPolygons();
    }

    @Test
    void eachContourKindBecomesSpatialPolygons(@TempDir Path dir) throws Exception {
        final FeatureSource points = new DefaultFeatureSource("points", new DefaultAttribute("the_geom", Point.class),
                ImmutableList.of(), Arrays.asList(new DefaultFeature("a", new DefaultPoint(0, 0), ImmutableList.of()),
                        new DefaultFeature("b", new DefaultPoint(4, 0), ImmutableList.of()),
                        new DefaultFeature("c", new DefaultPoint(1, 1), ImmutableList.of()),
                        new DefaultFeature("d", new DefaultPoint(0, 3), ImmutableList.of())), RD_NEW);
        final Set<Point> triangle = ImmutableSet.of(new DefaultPoint(0, 0), new DefaultPoint(4, 0), new DefaultPoint(0, 3));
        final SpatialPolygons hull = contour(points, new DefaultConvexHullContour());
        assertEquals(triangle, vertices(hull));
        assertEquals(RD_NEW, hull.getCoordinateSystem());

        final File csv = dir.resolve("contour.csv").toFile();
        Files.writeString(csv.toPath(), "x,y\n0,0\n4,0\n0,3\n");
        assertEquals(triangle, vertices(contour(points, new DefaultCsvContour(csv))));

        final File shp = dir.resolve("contour.shp").toFile();
        REngineUtils.safeEval(RTestContext.getREngine(), String.format("sf::st_write(sf::st_sf(id = 1, geometry = "
                + "sf::st_sfc(sf::st_polygon(list(rbind(c(0, 0), c(0, 3), c(4, 0), c(0, 0)))), crs = 28992)), '%s', "
                + "quiet = TRUE)", shp.getPath()));
        final SpatialPolygons shapefile = contour(points, new DefaultShapefileContour(shp));
        assertEquals(triangle, vertices(shapefile));
        // The shapefile's own .prj (ESRI text, no EPSG code that R knows) gives its coordinate system.
        assertTrue(shapefile.getCoordinateSystem() instanceof GenericCoordinateSystem);
    }
}
