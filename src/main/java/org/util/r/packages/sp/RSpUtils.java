package org.util.r.packages.sp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;

/**
 * Functions of the R package sp.
 */
public class RSpUtils {

    private static final Pattern EPSG = Pattern.compile("\\+init=epsg:(\\d+)", Pattern.CASE_INSENSITIVE);

    private RSpUtils() {
    }

    /**
     * @return coordinates(x), one row per point: [0] x, [1] y
     */
    @SneakyThrows
    public static double[][] coords(REngine rEngine, RVariable rVariable) {
        return REngineUtils.safeEval(rEngine, String.format("coordinates(%s)", rVariable.getName()))
                .asDoubleMatrix();
    }

    /**
     * coordinates(x) &lt;- formula, e.g. ~x + y.
     */
    @SneakyThrows
    public static void coordinates(REngine rEngine, RVariable rVariable, String formula) {
        REngineUtils.safeEval(rEngine, String.format("coordinates(%s) <- %s", rVariable.getName(), formula));
    }

    /**
     * proj4string(x) &lt;- crs, crs being R text such as CRS('EPSG:4326').
     */
    @SneakyThrows
    public static void proj4String(REngine rEngine, RVariable rVariable, String crs) {
        REngineUtils.safeEval(rEngine, String.format("proj4string(%s) <- %s", rVariable.getName(), crs));
    }

    /**
     * @return proj4string(x), null when the CRS is NA
     */
    @SneakyThrows
    public static String proj4String(REngine rEngine, RVariable rVariable) {
        return REngineUtils.safeEval(rEngine, String.format("proj4string(%s)", rVariable.getName())).asString();
    }

    /**
     * dest &lt;- bbox(obj), its first two rows named x and y and its columns min and max.
     */
    @SneakyThrows
    public static void bbox(REngine rEngine, RVariable dest, RObject rObject) {
        REngineUtils.safeEval(rEngine, String.format("%1$s <- bbox(%2$s); rownames(%1$s)[1:2] <- c('x', 'y')",
                dest.getName(), rObject.getRVariable().getName()));
    }

    /**
     * @return R text building a CRS from well-known text
     */
    public static String CRS(String wkt) {
        return String.format("CRS(SRS_string = %s)", StringUtils.getQuoted(wkt));
    }

    public static boolean isEpsgProj4String(String proj4String) {
        return proj4String != null && EPSG.matcher(proj4String).find();
    }

    /**
     * @return the code NNNN of +init=epsg:NNNN
     */
    public static int getEpsgCode(String proj4String) {
        final Matcher matcher = EPSG.matcher(proj4String);
        if (!matcher.find()) {
            throw new IllegalArgumentException("no EPSG code in " + proj4String);
        }
        return Integer.parseInt(matcher.group(1));
    }
}
