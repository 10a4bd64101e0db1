/*
 * Moves polygons between Java Polygon objects and R sp Polygon objects in both directions. Going
 * from Java to R, each polygon's bound points are split into x and y vectors, bound into a coords
 * matrix and passed to RVariablePolygonBuilder, and the temporaries are removed in finally blocks
 * so that only the resulting R objects remain. Going from R to Java, the coords of each R polygon
 * are read back through RSpUtils.coords. getRListPolygon gathers many polygons into one R list.
 */
package org.welnoren.r.model2.feature.source.sp.polygon;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;

import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.geometry.point.PointUtils;
import org.welnoren.model2.geometry.polygon.Polygon;
import org.welnoren.model2.geometry.polygon.PolygonBuilder;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.packages.sp.RSpUtils;
import org.util.r.value.RMatrixUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.RVariableUtils;
import org.util.r.variable.collection.RVariableCollection;
import org.util.r.variable.collection.RVariableCollectionUtils;
import org.util.r.variable.temporary.RTemporaryVariable;

public final class RVariablePolygonUtils {

    /**
     * The coordinates read from R become the bounds of the new Java polygon, which mirrors
     * getRVariablePolygon.
     */
    public static Polygon getPolygon(final REngine rEngine,
	    RVariable rPolygon) {
	return PolygonBuilder.getPolygonBuilder().bounds(
		RSpUtils.coords(rEngine, rPolygon)).build();
    }

    /**
     * The transform is lazy, so the coords are read from R each time the result is iterated.
     */
    public static Iterable<Polygon> getPolygons(final REngine rEngine,
	    Iterable<RVariable> rPolygons) {
	return Iterables.transform(rPolygons, toPolygon(rEngine));
    }

    /**
     * Removing the per-polygon variables after list() is harmless because an R list holds values,
     * not variable names. The list variable itself is returned to the caller.
     */
    public static RVariable getRListPolygon(REngine rEngine,
	    Iterable<Polygon> polygons) {
	RVariableCollection rPolygons = null;
	try {
	    rPolygons = getRVariableCollectionPolygon(rEngine,
		    polygons);
	    RVariable rListPolygon = new RTemporaryVariable(rEngine,
		    "listPolygon");
	    RBaseUtils.list(rEngine, rListPolygon, rPolygons);
	    return rListPolygon;
	} finally {
	    if (rPolygons != null) {
		rPolygons.remove();
	    }
	}
    }

    /**
     * This uses the same nested cleanup as the geometry matrix. rX and rY always go, and only the
     * coords matrix survives.
     */
    private static RVariable getRMatrixCoords(REngine rEngine,
	    Iterable<Double> xs, Iterable<Double> ys) {
	RVariable rX = null;
	try {
	    rX = new RTemporaryVariable(rEngine, "x");
	    RVariableUtils.assignRVariable(rEngine, rX, xs);
	    RVariable rY = null;
	    try {
		rY = new RTemporaryVariable(rEngine, "y");
		RVariableUtils.assignRVariable(rEngine, rY, ys);
		RVariable rCoords = new RTemporaryVariable(rEngine, "coords");
		RMatrixUtils.cbind(rEngine, rCoords, 0, rX, rY);
		return rCoords;
	    } finally {
		if (rY != null) {
		    rY.remove();
		}
	    }
	} finally {
	    if (rX != null) {
		rX.remove();
	    }
	}
    }

    /**
     * The points are read twice, once for the xs and once for the ys, so the iterable must allow
     * repeated iteration in the same order.
     */
    private static RVariable getRMatrixCoords(REngine rEngine,
	    Iterable<Point> coords) {
	return getRMatrixCoords(rEngine,
		PointUtils.getPointsToXs(coords), PointUtils
			.getPointsToYs(coords));
    }

    public static RVariableCollection getRVariableCollectionPolygon(
	    final REngine rEngine, Iterable<Polygon> polygons) {
	return RVariableCollectionUtils.copyOfRVariables(rEngine,
		Iterables.transform(polygons, toRVariablePolygon(rEngine)));
    }

    /**
     * For example, bounds (0, 0), (1, 0), (1, 1) yield a 3-by-2 coords matrix. That matrix is
     * removed once the Polygon has been built from it, even if the build fails.
     */
    public static RVariable getRVariablePolygon(REngine rEngine,
	    Polygon polygon) {
	RVariable rCoords = null;
	try {
	    rCoords = getRMatrixCoords(rEngine, polygon.getBounds());
	    return RVariablePolygonBuilder
		    .getRVariablePolygonBuilder(rEngine).rCoords(rCoords).build();
	} finally {
	    if (rCoords != null) {
		rCoords.remove();
	    }
	}
    }

    /**
     * Adapts getPolygon for Iterables.transform.
     */
    private static Function<RVariable, Polygon> toPolygon(
	    final REngine rEngine) {
	return new Function<RVariable, Polygon>() {
	    @Override
	    public Polygon apply(RVariable rPolygon) {
		return getPolygon(rEngine, rPolygon);
	    }
	};
    }

    /**
     * Adapts getRVariablePolygon for Iterables.transform, which creates one R Polygon variable per
     * Java polygon.
     */
    private static Function<Polygon, RVariable> toRVariablePolygon(
	    final REngine rEngine) {
	return new Function<Polygon, RVariable>() {
	    @Override
	    public RVariable apply(Polygon polygon) {
		return getRVariablePolygon(rEngine, polygon);
	    }
	};
    }

}
