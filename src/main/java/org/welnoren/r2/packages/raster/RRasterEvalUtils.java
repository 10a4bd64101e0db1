package org.welnoren.r2.packages.raster;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;

/**
 * Utility class to evaluate raster commands. These commands are evaluated and
 * returned the results.
 */
public class RRasterEvalUtils {

    /**
     * Evaluate a command to get dataType raster metadata using raster package.
     *
     * @param rEngine R engine
     * @param rasterRVariable RVariable linked to Raster object
     * @return Raster dataType metadata
     */
    @SneakyThrows
    public static String dataTypeEval(final REngine rEngine,
                                      final RVariable rasterRVariable) {
        // @SneakyThrows lets checked R engine and conversion exceptions pass through undeclared.
        final String cmd = RRasterCmdUtils.dataTypeCmd(rasterRVariable.getName());
        // getMaxDataType calls this once per extracted layer, so each call is expected to see a
        // single layer.
        return REngineUtils.parseAndEval(rEngine, cmd).asString();
    }

    /**
     * Evaluate a command to get NA value metadata using raster package.
     *
     * @param rEngine R engine
     * @param rasterRVariable RVariable linked to Raster object or any of its
     * layers
     * @return The raster NA value
     */
    @SneakyThrows
    public static double NAvalueEval(final REngine rEngine,
                                     final RVariable rasterRVariable) {
        // The NA value is always read as a double, even for integer rasters.
        return REngineUtils.parseAndEval(rEngine,
                RRasterCmdUtils.NAvalueCmd(rasterRVariable.getName())).asDouble();
    }

    /**
     * Evaluate a command to get number of layers using raster package.
     *
     * @param rEngine R engine
     * @param rasterRVariable RVariable linked to Raster object
     * @return The number of raster layers
     */
    @SneakyThrows
    public static int nlayersEval(final REngine rEngine,
                                  final RVariable rasterRVariable) {
        return REngineUtils.parseAndEval(rEngine,
                RRasterCmdUtils.nlayersCmd(rasterRVariable.getName())).asInteger();
    }

    /**
     * Evaluate a command to get values using raster package.
     *
     * @param rEngine R engine
     * @param rasterRVariable RVariable linked to Raster object or any of its
     * layers
     * @return REXP The REXP representing the values of the raster
     */
    @SneakyThrows
    public static REXP valuesEval(final REngine rEngine,
                                  final RVariable rasterRVariable) {
        // The raw REXP is returned so callers choose integer or double conversion to match the
        // target buffer type.
        return REngineUtils.parseAndEval(rEngine,
                RRasterCmdUtils.valuesCmd(rasterRVariable.getName()));
    }

    /**
     * Evaluate and return raster values as doubles.
     *
     * @param rEngine R engine reference
     * @param rV RVariable linked to Raster object or any of its layers
     * @return Raster values as a double array.
     */
    @SneakyThrows
    public static double[] valuesEvalAsDoubles(REngine rEngine, RVariable rV) {
        // A failing conversion throws REXPMismatchException, rethrown unchecked through
        // @SneakyThrows.
        return valuesEval(rEngine, rV).asDoubles();
    }

    /**
     * Evaluate and return raster values as integers.
     *
     * @param rEngine R engine reference
     * @param rV RVariable linked to Raster object or any of its layers
     * @return Raster values as a integers array.
     */
    @SneakyThrows
    public static int[] valuesEvalAsIntegers(REngine rEngine, RVariable rV) {
        return valuesEval(rEngine, rV).asIntegers();
    }

}
