/*
 * Checks that reading a coordinate system from an R SpatialPoints object and turning it back into
 * an R CRS expression gives the same CRS. It covers an EPSG code, a bare PROJ string and a missing
 * CRS, each through roundTrip, then checks that differing CRS compare as not identical.
 */
package org.welnoren.r2.module.spatial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.RTestContext;
import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.model2.coordinate_system.epsg.EpsgCoordinateSystem;
import org.welnoren.model2.coordinate_system.generic.GenericCoordinateSystem;
import org.welnoren.model2.coordinate_system.none.NoneCoordinateSystem;
import org.welnoren.r2.packages.sp.RWelnoRenSpUtils;
import org.welnoren.r2.packages.sp.proj4string.Proj4StringUtils;

class RSpatialUtilsTest {

    /**
     * Reads the coordinate system of a SpatialPoints in the given CRS, checks that its R expression denotes the same
     * CRS again, and removes the points.
     */
    private static CoordinateSystem roundTrip(String crs) throws Exception {
        final REngine rEngine = RTestContext.getREngine();
        final RVariable points = new RTemporaryVariable(rEngine, "points");
        try {
            // The crs argument is R source text pasted into the call, so callers pass a whole
            // CRS(...) expression.
            REngineUtils.safeEval(rEngine, String.format("%s <- SpatialPoints(cbind(1, 2), proj4string = %s)",
                    points.getName(), crs));
            final CoordinateSystem coordinateSystem = RSpatialUtils.getCoordinateSystem(rEngine, points);
            // Both arguments are R expressions as text: the one built from the Java coordinate
            // system, and the slot of the points just made.
            assertTrue(Proj4StringUtils.isIdenticalProj4String(rEngine,
                    RWelnoRenSpUtils.getProj4String(coordinateSystem), String.format("%s@proj4string", points.getName())));
            return coordinateSystem;
        } finally {
            // Runs even when an assertion throws, so a failing case leaves no variable behind in
            // the engine from RTestContext.
            points.remove();
        }
    }

    @Test
    void epsgThenWellKnownTextThenNoneAndBackToR() throws Exception {
        // A wrong subtype makes the cast throw ClassCastException, which also fails the test, so
        // each cast checks the kind of coordinate system returned.
        assertEquals(28992, ((EpsgCoordinateSystem) roundTrip("CRS('EPSG:28992')")).getCode());
        final CoordinateSystem generic = roundTrip(
                "CRS('+proj=laea +lat_0=45 +lon_0=-100 +x_0=0 +y_0=0 +datum=WGS84 +units=m')");
        assertTrue(((GenericCoordinateSystem) generic).getWellKnownText().contains("Lambert"));
        assertTrue(roundTrip("CRS(as.character(NA))") instanceof NoneCoordinateSystem);

        final REngine rEngine = RTestContext.getREngine();
        assertFalse(Proj4StringUtils.isIdenticalProj4String(rEngine, "CRS('EPSG:4326')", "CRS('EPSG:28992')"));
        assertFalse(Proj4StringUtils.isIdenticalProj4String(rEngine, "CRS('EPSG:4326')", "CRS(as.character(NA))"));
    }
}
