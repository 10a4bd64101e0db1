/*
 * Evaluates st_crs on a Java object converted to R syntax and returns the whole result list, one
 * named field of it, or one $-accessed member as a string.
 */
package org.welnoren.r2.packages.sf;

import javax.annotation.Nullable;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.RList;
import org.util.r2.beanutils.RConvertUtils;

//TODO Refactor similarly as it was made for Raster R object
public class RSfUtils {

    @SneakyThrows
    public static RList stCrs(REngine rEngine, Object objectToEval) {
        return rEngine.parseAndEval(String.format("st_crs(%s)", RConvertUtils.rConvert(objectToEval))).asList();
    }

    @SneakyThrows
    public static String stCrs(REngine rEngine, Object objectToEval, CrsKey crsKey) {
        // Each call evaluates st_crs again, and nothing is cached between calls.
        RList rList = stCrs(rEngine, objectToEval);
        return rList.at(crsKey.getKey()).asString();
    }

    /**
     * Returns null when the requested st_crs field is NA.
     */
    @Nullable
    @SneakyThrows
    public static String stCrs(REngine rEngine, Object objectToEval, CrsMethod crsMethod) {
        REXP rexp = rEngine.parseAndEval(String.format("st_crs(%s)$%s", RConvertUtils.rConvert(objectToEval), crsMethod.getMethod()));
        boolean[] isNA = rexp.isNA();
        // Only the first NA flag is checked, so an empty result goes on to asString.
        return isNA.length >= 1 && isNA[0] ? null : rexp.asString();
    }
}
