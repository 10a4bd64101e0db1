package org.welnoren.r2.packages.raster;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

import javax.media.jai.RasterFactory;

import lombok.SneakyThrows;

import net.sf.jga.algorithms.Summarize;

import org.bitbucket.dollar.Ranges;
import org.welnoren.r2.packages.raster.extent.RExtent;
import org.rosuda.REngine.REngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.util.awt.image.DataBufferUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.extract.RExtractVariable;
import org.util.r.variable.extract.RExtractVariableUtils;
import org.util.r2.packages.base.RBaseEvalUtils;

/**
 * Utility class for rasters in R using raster package.
 */
public class RRasterUtils {

    /**
     * Logger for this class
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(RRasterUtils.class);

    /**
     * Get R raster dataType class as a Java object type identifier defined by
     * AWT DataBuffer class
     *
     * @param rEngine R engine
     * @param rasterRVariable RVariable corresponding to a R Raster object
     * @return Raster dataType as a AWT DataBuffer Java object type identifier
     * @see RRasterEvalUtils#dataTypeEval(REngine, RVariable)
     */
    @SneakyThrows
    public static int getDataType(final REngine rEngine,
                                  final RVariable rasterRVariable) {
        // The match is exact and case sensitive; any string not listed below ends in
        // UnsupportedOperationException.
        final String dataType = RRasterEvalUtils.dataTypeEval(rEngine, rasterRVariable);
        // From raster doc
        // bits methods
        if (dataType.equals("LOG1S")) { // Logical 1 byte storage
            // AWT bytes are unsigned: logical and unsigned one byte types fit them, signed ones
            // need shorts.
            return DataBuffer.TYPE_BYTE;
        }
        if (dataType.equals("INT1S")) { // Signed Integer 1 byte storage
            return DataBuffer.TYPE_SHORT;
        }
        if (dataType.equals("INT1U")) { // Unsigned Integer 1 byte storage
            return DataBuffer.TYPE_BYTE;
        }
        if (dataType.equals("INT2S")) { // Signed Integer 2 byte storage
            return DataBuffer.TYPE_SHORT;
        }
        if (dataType.equals("INT2U")) { // Unsigned Integer 2 byte storage
            return DataBuffer.TYPE_USHORT;
        }
        if (dataType.equals("INT4S")) { // Signed Integer 4 byte storage
            return DataBuffer.TYPE_INT;
        }
        if (dataType.equals("INT4U")) { // Unsigned Integer 4 byte storage
            return DataBuffer.TYPE_INT;
        }
        if (dataType.equals("FLT4S")) { // Signed floating point 4 byte storage
            LOGGER.warn("Unsupported single precision data type 'FLT4S' for raster '{}'", rasterRVariable.getName());
            // FLT4S is widened to double with a warning, so single precision rasters still load.
            return DataBuffer.TYPE_DOUBLE; // FIXME Use FLOAT data type rather than DOUBLE
        }
        if (dataType.equals("FLT8S")) { // Signed floating point 8 byte storage
            return DataBuffer.TYPE_DOUBLE;
        }
        // Notes from raster doc
        // If the max and min of the values inserted are far from the cell-type limits,
        // one can specify a datatype with a more restricted range using datatype.
        // Otherwise the data type is not used.
        // Datatype has no effect on the values that are stored,
        //          which usually have full double (64bit) precision
        // the datatype affects the disk file for GRD format
        // or the byte size of values on migration to other formats.
        LOGGER.error("Unsupported dataType '{}' for raster '{}'", dataType, rasterRVariable.getName());
        throw new UnsupportedOperationException();
    }

    /**
     * Function to get raster AWT data types from RVariables.
     *
     * @param rEngine R engine
     * @return Function to get a raster AWT data type from RVariable
     * @see DataBuffer
     */
    private static Function<RVariable, Integer> toDataType(final REngine rEngine) {
        // Each apply runs one R evaluation; getMaxDataType copies the results, so each layer is
        // read once.
        return new Function<RVariable, Integer>() {
            @Override
            public Integer apply(RVariable rV) {
                return getDataType(rEngine, rV);
            }
        };
    }

    /**
     * Get maximum of raster data types among its layers.
     *
     * @param rEngine R engine
     * @param rasterRVariable RVariable corresponding to a R Raster object
     * @param nLayers Number of layers of provider raster
     * @return The maximum data type for all layers
     * @see DataBuffer
     */
    public static int getMaxDataType(REngine rEngine,
                                     RVariable rasterRVariable,
                                     int nLayers) {
        // R layer indexes are 1-based, so the range ends at nLayers + 1; for example, nLayers = 3
        // extracts layers 1, 2, 3.
        Iterable<? extends RVariable> rVs = RExtractVariableUtils.getRExtractVariables(rasterRVariable, Ranges.range(1, nLayers + 1));
        Iterable<Integer> dataTypes = ImmutableList.copyOf(Iterables.transform(rVs, toDataType(rEngine)));
        // This relies on the order of the DataBuffer constants (TYPE_BYTE 0 < TYPE_USHORT 1 <
        // TYPE_SHORT 2 < TYPE_INT 3 < TYPE_DOUBLE 5). The widest layer type therefore wins, which can hold every
        // layer, except unsigned shorts beside signed ones: both fit only in ints.
        int maxDataType = Summarize.max(dataTypes);
        return maxDataType == DataBuffer.TYPE_SHORT && Iterables.contains(dataTypes, DataBuffer.TYPE_USHORT)
                ? DataBuffer.TYPE_INT : maxDataType;
    }

    /**
     * Build a {@link WritableRaster} from a R Raster object.
     *
     * @param rEngine R engine
     * @param rasterRVariable RVariable corresponding to a R Raster object
     * @param rExtent Extent of the raster to build
     * @param dataBufferDataType DataBuffer data type of Raster to build
     * @return WritableRaster corresponding to RasterLayer
     * @see WritableRaster
     */
    @SneakyThrows
    public static WritableRaster getWritableRaster(REngine rEngine,
                                                   RVariable rasterRVariable,
                                                   RExtent rExtent,
                                                   int dataBufferDataType) {
        int nLayers = RRasterEvalUtils.nlayersEval(rEngine, rasterRVariable);
        // Width is the column count and height the row count.
        int w = RBaseEvalUtils.ncolEval(rEngine, rasterRVariable);
        int h = RBaseEvalUtils.nrowEval(rEngine, rasterRVariable);
        // A banded raster gets one band per R layer, and all bands share one data type.
        WritableRaster writableRaster = RasterFactory.createBandedRaster(dataBufferDataType,
                w, h, nLayers, null);
        // Java bands are 0-based (0 to nLayers - 1), while the R layer extracted below is band +
        // 1.
        for (int band : Ranges.upto(nLayers)) {
            // R layer indexes are 1-based
            RVariable layerRVariable = new RExtractVariable(rasterRVariable, band + 1);
            if (DataBufferUtils.isIntegerDataType(dataBufferDataType)) {
                int[] values = RRasterEvalUtils.valuesEvalAsIntegers(rEngine, layerRVariable);
                // setSamples fills w*h samples row by row, so the value array must hold exactly
                // ncol*nrow entries. For example, a 4 x 3 raster needs 12 values.
                writableRaster.setSamples(0, 0, w, h, band, values);
            } else if (DataBufferUtils.isDoubleDataType(dataBufferDataType)) {
                double[] values = RRasterEvalUtils.valuesEvalAsDoubles(rEngine, layerRVariable);
                writableRaster.setSamples(0, 0, w, h, band, values);
            } else {
                // Data types that are neither integer nor double are rejected rather than
                // converted.
                LOGGER.error("Unsupported data type '{}' for RasterLayer '{}'", dataBufferDataType, rasterRVariable.getName());
                throw new UnsupportedOperationException();
            }
        }
        return writableRaster;
    }

}
