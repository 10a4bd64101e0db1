/*
 * Converts geometries to R sp Polygons objects and reads them back. Each id/geometry pair goes
 * through RVariablePolygonsGeometryVisitor, which calls getRVariablePolygons. That method builds a
 * temporary ring list, passes it to RVariablePolygonsBuilder and removes the list afterwards.
 * getRVariableCollectionPolygons gathers the results into a collection, and getRListPolygons wraps
 * that collection in one R list. getID, getIDs and Polygons read the ID and Polygons slots of
 * existing objects.
 */
package org.welnoren.r.model2.feature.source.sp.polygons;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import edu.rice.cs.plt.tuple.Pair;

import lombok.SneakyThrows;

import org.welnoren.model2.geometry.Geometry;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.polygon.Polygon;
import org.welnoren.r.model2.feature.source.sp.polygon.RVariablePolygonUtils;
import org.rosuda.REngine.REngine;
import org.util.iterator.PairIterable;
import org.util.r.RBaseUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.collection.RVariableCollection;
import org.util.r.variable.collection.RVariableCollectionUtils;
import org.util.r.variable.extract.RExtractVariableUtils;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public final class RVariablePolygonsUtils {

    @SneakyThrows
    public static String getID(REngine rEngine, RVariable rPolygons) {
        // Evaluates "name@ID" and reads it as a string. For objects built here, that is the quoted
        // id.
        return REngineUtils.safeEval(rEngine, String.format("%s@ID", rPolygons.getName())).asString();
    }

    @SneakyThrows
    public static Iterable<String> getIDs(REngine rEngine, Iterable<RVariable> rPolygons) {
        // Lazy view: each ID is evaluated in R only when iterated, so the R objects must still
        // exist at iteration time, and iterating twice evaluates twice.
        return Iterables.transform(rPolygons, toID(rEngine));
    }

    public static RVariable getRListPolygons(REngine rEngine, Iterable<Object> ids, Iterable<Geometry> geometries) {
        RVariableCollection rPolygons = getRVariableCollectionPolygons(rEngine, ids, geometries);
        try {
            RVariable rListPolygons = new RTemporaryVariable(rEngine, "listPolygons");
            // Once the list is assigned, the finally block removes the per-item variables. The
            // caller owns the returned list and must remove it.
            RBaseUtils.list(rEngine, rListPolygons, rPolygons);
            return rListPolygons;
        } finally {
            if (rPolygons != null) {
                rPolygons.remove();
            }
        }
    }

    public static RVariableCollection getRVariableCollectionPolygons(REngine rEngine, Iterable<Object> ids,
            Iterable<Geometry> geometries) {
        // Ids and geometries are paired by position, e.g. ids [a, b] with geometries [g1, g2]
        // yield Polygons with ID "a" for g1 and "b" for g2.
        return RVariableCollectionUtils.copyOfRVariables(rEngine,
                Iterables.transform(PairIterable.makePairIterable(ids, geometries), toRVariablePolygons(rEngine)));
    }

    public static RVariable getRVariablePolygons(REngine rEngine, Object id, Iterable<Polygon> polygons) {
        // The ring list is only an input to Polygons(). It is removed in finally whether build
        // succeeds or throws.
        RVariable rSrl = RVariablePolygonUtils.getRListPolygon(rEngine, polygons);
        try {
            return RVariablePolygonsBuilder.getRVariablePolygonsBuilder(rEngine).rSrl(rSrl).id(id).build();
        } finally {
            if (rSrl != null) {
                rSrl.remove();
            }
        }
    }

    public static RVariable getRVariablePolygons(REngine rEngine, Object id, MultiPolygon multiPolygon) {
        return getRVariablePolygons(rEngine, id, multiPolygon.getPolygons());
    }

    public static RVariable getRVariablePolygons(REngine rEngine, Object id, Polygon polygon) {
        // A single polygon is wrapped in a one-element list so it takes the same path as a
        // multipolygon.
        return getRVariablePolygons(rEngine, id, ImmutableList.of(polygon));
    }

    @SneakyThrows
    public static Iterable<RVariable> Polygons(REngine rEngine, RVariable rPolygons) {
        // Refers to the Polygons slot of rPolygons; the extract variables then address its
        // elements.
        RVariable polygonsRVariable = new RSlotVariable(rEngine, rPolygons, "Polygons");
        return RExtractVariableUtils.getRExtractVariables(rEngine, polygonsRVariable);
    }

    private static Function<RVariable, String> toID(final REngine rEngine) {
        return new Function<RVariable, String>() {
            @Override
            public String apply(RVariable rPolygons) {
                return getID(rEngine, rPolygons);
            }
        };
    }

    private static Function<Pair<Object, Geometry>, RVariable> toRVariablePolygons(final REngine rEngine) {
        return new Function<Pair<Object, Geometry>, RVariable>() {
            @Override
            public RVariable apply(Pair<Object, Geometry> input) {
                // A fresh visitor per pair keeps results from carrying over between pairs. An
                // unsupported geometry throws out of apply.
                RVariablePolygonsGeometryVisitor geometryRVariablePolygonsVisitor = new RVariablePolygonsGeometryVisitor(
                        rEngine, input.first());
                input.second().accept(geometryRVariablePolygonsVisitor);
                return geometryRVariablePolygonsVisitor.getRVariablePolygons();
            }
        };
    }
}
