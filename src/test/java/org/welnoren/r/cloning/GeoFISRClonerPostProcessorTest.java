/*
 * Checks that the Cloner bean from the shared context deep-clones R-backed feature sources: a
 * points data frame and a polygon layer. The shared helper compares each original with its clone,
 * removes the clone first, then the original. This proves the two own separate R variables.
 */
package org.welnoren.r.cloning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.rits.cloning.Cloner;

import org.junit.jupiter.api.Test;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.RTestContext;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrame;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameUtils;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameUtilsTest;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygons;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons.SpatialPolygonsBuilder;
import org.welnoren.r2.model2.source.feature.RFeatureSource;

class GeoFISRClonerPostProcessorTest {

    /** The clone has the same features in its own R variable, which is removed without touching the original. */
    private static void assertClonedApart(REngine rEngine, RFeatureSource original, RFeatureSource clone) {
        // Different variable names mean the clone copied the R object rather than pointing at the
        // original's.
        assertNotEquals(original.getRVariable(), clone.getRVariable());
        // Both feature iterables are copied into lists so that equality compares the features one
        // by one and in order.
        assertEquals(ImmutableList.copyOf(original.getFeatures()), ImmutableList.copyOf(clone.getFeatures()));
        // The clone is removed before the original so the check that follows can show the
        // original's variable survives.
        clone.remove();
        assertFalse(RBaseUtils.exists(rEngine, clone.getRVariable()));
        assertTrue(RBaseUtils.exists(rEngine, original.getRVariable()));
        // Removing the original afterwards leaves no R variable from this test in the shared
        // engine.
        original.remove();
    }

    @Test
    void theClonerBeanCopiesRSourcesIntoTheirOwnVariables() throws Exception {
        final REngine rEngine = RTestContext.getREngine();
        // The Cloner is taken from the context rather than constructed here, so any R-specific
        // cloning setup registered with the bean is what gets tested.
        final Cloner cloner = RTestContext.getContext().getBean(Cloner.class);
        final FeatureSource points = SpatialPointsDataFrameUtilsTest.points();
        final SpatialPointsDataFrame spdf = SpatialPointsDataFrameUtils.getSpatialPointsDataFrame(rEngine, points);
        // The points are first written to R as a SpatialPointsDataFrame, so the source being
        // cloned is backed by an R variable.
        assertClonedApart(rEngine, spdf, cloner.deepClone(spdf));

        final RVariable rSquare = new RTemporaryVariable(rEngine, "square");
        // The ring 0,0 → 0,1 → 1,1 → 1,0 → 0,0 is a closed unit square with ID 'p1', created in
        // the temporary variable in EPSG 28992.
        REngineUtils.safeEval(rEngine, rSquare.getName() + " <- SpatialPolygons(list(Polygons(list(Polygon(cbind("
                + "c(0, 0, 1, 1, 0), c(0, 1, 1, 0, 0)))), 'p1')), proj4string = CRS('EPSG:28992'))");
        // The builder wraps the R variable just created, so the SpatialPolygons reads its features
        // from that object.
        final SpatialPolygons square = SpatialPolygonsBuilder.getSpatialPolygonsBuilder(rEngine).rVariable(rSquare).build();
        assertClonedApart(rEngine, square, cloner.deepClone(square));
    }
}
