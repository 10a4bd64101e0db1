package org.welnoren.r2.packages.raster;

/**
 * Utility class to get raster commands. These commands are evaluated afterwards
 * if needed and returned the results.
 */
public class RRasterCmdUtils {

    /**
     * Return a command to get dataType raster metadata using raster package.
     *
     * @param rasterName RVariable name linked to Raster object
     * @return String representing the command to use in R e.g. dataType(x)
     */
    public static String dataTypeCmd(final String rasterName) {
        // The raster name is inserted as is, without quoting or escaping, so it must already be a
        // valid R expression for the object. The other commands here follow the same rule.
        return String.format("dataType(%s)", rasterName);
    }

    /**
     * Return a command to get NA value metadata using raster package.
     *
     * @param rasterName RVariable name linked to Raster object
     * @return String representing the command to use in R e.g. NAvalue(x)
     */
    public static String NAvalueCmd(final String rasterName) {
        return String.format("NAvalue(%s)", rasterName);
    }

    /**
     * Return a command to get number of layers metadata using raster package.
     *
     * @param rasterName RVariable name linked to Raster object
     * @return String representing the command to use in R e.g. nlayers(x)
     */
    public static String nlayersCmd(final String rasterName) {
        return String.format("nlayers(%s)", rasterName);
    }

    /**
     * Return a command to get values using raster package.
     *
     * @param rasterName RVariable name linked to Raster object
     * @return String representing the command to use in R e.g. values(x)
     */
    public static String valuesCmd(final String rasterName) {
        // This builds the command only; RRasterEvalUtils runs it and picks how to convert the
        // result.
        return String.format("values(%s)", rasterName);
    }

}
