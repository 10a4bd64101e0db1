/*
 * Turns each kind of contour — convex hull, CSV ring and shapefile — into SpatialPolygons through
 * the visitor, using the same four points in EPSG 28992. Each result is checked by the set of its
 * outer vertices, and its coordinate system is checked where it differs. All R objects made are
 * removed at the end.
 */
package org.welnoren.r.model2.contour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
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
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.welnoren.r2.packages.sp.RWelnoRenSpUtils;

class ContourSpatialPolygonsVisitorTest {

    /**
     * The same coordinate system is given to the feature source and expected back on the hull
     * computed from the CSV ring.
     */
    private static final DefaultEpsgCoordinateSystem RD_NEW = new DefaultEpsgCoordinateSystem(28992);

    private static Set<Point> vertices(SpatialPolygons spatialPolygons) {
        final MultiPolygon geometry = (MultiPolygon) Iterables.getOnlyElement(spatialPolygons.getFeatures()).getGeometry();
        // Taking a set of the first polygon's bounds ignores vertex order and the closing vertex
        // that repeats the first one.
        return ImmutableSet.copyOf(geometry.getPolygons().get(0).getBounds());
    }

    private static SpatialPolygons contour(FeatureSource source, Contour contour) throws Exception {
        // The visitor needs the point source, which the convex-hull contour uses, and the engine.
        // The result is read after accept has run.
        final ContourSpatialPolygonsVisitor visitor = new ContourSpatialPolygonsVisitor(source, RTestContext.getREngine());
        contour.accept(visitor);
        return visitor.getSpatialPolygons();
    }

    @Test
    void eachContourKindBecomesSpatialPolygonsWithItsConvexHull(@TempDir Path dir) throws Exception {
        final ImmutableList.Builder<DefaultFeature> features = ImmutableList.builder();
        // (1, 1) lies inside the triangle (0, 0), (4, 0), (0, 3), so a hull of these four points
        // has only three vertices.
        final double[][] xys = { { 0, 0 }, { 4, 0 }, { 1, 1 }, { 0, 3 } };
        for (double[] xy : xys) {
            // Each feature ID is its coordinates joined by a comma, such as "0.0,0.0", so the IDs
            // are unique.
            features.add(new DefaultFeature(xy[0] + "," + xy[1], new DefaultPoint(xy[0], xy[1]), ImmutableList.of()));
        }
        final FeatureSource points = new DefaultFeatureSource("points", new DefaultAttribute("the_geom", Point.class),
                ImmutableList.of(), ImmutableList.copyOf(features.build()), RD_NEW);
        final Set<Point> triangle = ImmutableSet.of(new DefaultPoint(0, 0), new DefaultPoint(4, 0), new DefaultPoint(0, 3));
        final SpatialPolygons hull = contour(points, new DefaultConvexHullContour());
        assertEquals(triangle, vertices(hull));

        // The CSV ring goes in at (1, 1); R's ConvexHull leaves that vertex out.
        final File csv = dir.resolve("contour.csv").toFile();
        // The CSV has an x,y header and then the four points in ring order, with (1, 1) included
        // as a vertex.
        Files.writeString(csv.toPath(), "x,y\n0,0\n4,0\n1,1\n0,3\n");
        final SpatialPolygons ring = contour(points, new DefaultCsvContour(csv));
        // The CSV contour keeps every vertex it reads, so (1, 1) is still there next to the
        // triangle's three.
        assertEquals(ImmutableSet.builder().addAll(triangle).add(new DefaultPoint(1, 1)).build(), vertices(ring));
        final SpatialPolygons ringHull = RWelnoRenSpUtils.getSpatialPolygonsConvexHull(ring);
        // Computing the hull of that ring drops (1, 1) again.
        assertEquals(triangle, vertices(ringHull));
        // The hull keeps the coordinate system of the ring it came from.
        assertEquals(RD_NEW, ringHull.getCoordinateSystem());

        final File shp = dir.resolve("c.shp").toFile();
        // sf::st_write writes the shapefile and its sidecar files, including a .prj for EPSG
        // 28992, at the given path. quiet = TRUE suppresses its console output.
        REngineUtils.safeEval(RTestContext.getREngine(), String.format("sf::st_write(sf::st_sf(id = 1, geometry = "
                + "sf::st_sfc(sf::st_polygon(list(rbind(c(0, 0), c(0, 3), c(4, 0), c(0, 0)))), crs = 28992)), '%s', "
                + "quiet = TRUE)", shp.getPath()));
        final SpatialPolygons shapefile = contour(points, new DefaultShapefileContour(shp));
        // The shapefile's ring lists its vertices in a different order, which the vertex set
        // ignores.
        assertEquals(triangle, vertices(shapefile));
        // Its own .prj, ESRI text without an EPSG code
        assertTrue(shapefile.getCoordinateSystem() instanceof GenericCoordinateSystem);
        // Each SpatialPolygons owns an R variable, so all four are removed to leave the shared
        // engine clean.
        for (SpatialPolygons spatialPolygons : ImmutableList.of(hull, ring, ringHull, shapefile)) {
            spatialPolygons.remove();
        }
    }
}
