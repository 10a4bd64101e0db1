/*
 * Checks how raster data in R becomes Java rasters. A file goes through the source visitors into
 * an R raster, RRasterUtils picks a DataBuffer type wide enough for every layer, and
 * getWritableRaster copies the cells, one band a layer. Cases cover a signed 16-bit layer, a stack
 * with a fractional layer, unsigned 16-bit and signed 8-bit layers alone and stacked, and a
 * SpatialPixelsDataFrame whose grid topology is read back.
 */
package org.welnoren.r2.packages.raster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;
import org.welnoren.RTestContext;
import org.welnoren.model2.algorithm.geovit.sampling.source.file.FileSource;
import org.welnoren.r2.model2.process.geovit.sampling.RSourceProvider;
import org.welnoren.r2.model2.process.geovit.sampling.RasterSourceProvider;
import org.welnoren.r2.model2.source.raster.layer.RasterLayerSource;
import org.welnoren.r2.model2.source.raster.pixels.SpatialPixelsDataFrameSource;
import org.welnoren.r2.packages.raster.extent.RExtent;
import org.welnoren.r2.packages.raster.extent.RExtentUtils;
import org.welnoren.r2.packages.sp.grid.topology.RGridTopology;
import org.welnoren.r2.packages.sp.spatial.pixels.RSpatialPixelsUtils;
import org.welnoren.r2.packages.sp.spatial.pixels.data_frame.RSpatialPixelsDataFrame;

class RRasterUtilsTest {

    @Test
    void rasterLayerAndPixelsAreRasterSourcesReadIntoJava(@TempDir Path dir) throws Exception {
        final REngine rEngine = RTestContext.getREngine();
        final File tif = dir.resolve("layer.tif").toFile();
        // matrix(1:6, 2) fills by column, so the raster rows read 1 3 5 and 2 4 6 over a 3 by 2
        // extent of unit cells.
        REngineUtils.safeEval(rEngine, String.format("invisible(writeRaster(raster(matrix(1:6, 2), xmn = 0, xmx = 3, "
                + "ymn = 0, ymx = 2), '%s', datatype = 'INT2S'))", tif.getPath()));
        final RasterSourceProvider provider = new RasterSourceProvider(null, null);
        // Accepting the visitor leaves the file's raster source in the provider; the provider is
        // reused below, and getRasterSource gives the one last accepted.
        new FileSource(tif).accept(provider);
        final RasterLayerSource layer = (RasterLayerSource) provider.getRasterSource();
        final RVariable rLayer = layer.getRVariable();
        final int dataType = RRasterUtils.getMaxDataType(rEngine, rLayer, RRasterEvalUtils.nlayersEval(rEngine, rLayer));
        // INT2S is a signed 16-bit type, which maps to TYPE_SHORT.
        assertEquals(DataBuffer.TYPE_SHORT, dataType);
        final RExtent extent = RExtentUtils.getExtent(rEngine, rLayer);
        assertArrayEquals(new double[] { 0, 3, 0, 2 },
                new double[] { extent.getXMin(), extent.getXMax(), extent.getYMin(), extent.getYMax() });
        final WritableRaster raster = RRasterUtils.getWritableRaster(rEngine, rLayer, extent, dataType);
        // Samples come row by row from the top, so band 0 gives 1, 3, 5, then 2, 4, 6, the matrix
        // rows.
        assertArrayEquals(new int[] { 1, 3, 5, 2, 4, 6 }, raster.getSamples(0, 0, 3, 2, 0, (int[]) null));

        // One band a layer; the widest layer type wins.
        final RVariable stack = new RTemporaryVariable(rEngine, "stack");
        REngineUtils.safeEval(rEngine, String.format("%s <- stack(%s, %s * 0.5)", stack.getName(), rLayer.getName(),
                rLayer.getName()));
        final int stackType = RRasterUtils.getMaxDataType(rEngine, stack, 2);
        assertEquals(DataBuffer.TYPE_DOUBLE, stackType);
        // Band 1 is the halved layer: 1, 3, 5, 2, 4, 6 times 0.5.
        assertArrayEquals(new double[] { 0.5, 1.5, 2.5, 1, 2, 3 }, RRasterUtils.getWritableRaster(rEngine, stack, extent,
                stackType).getSamples(0, 0, 3, 2, 1, (double[]) null));
        assertThrows(UnsupportedOperationException.class,
                () -> RRasterUtils.getWritableRaster(rEngine, stack, extent, DataBuffer.TYPE_FLOAT));
        // The stack goes before the layer it was built from; its R name is assigned again for the
        // next stack.
        stack.remove();

        layer.remove();

        // Unsigned shorts over 32767 and negative signed bytes keep their values, alone and stacked (as ints).
        final File ushort = dir.resolve("ushort.tif").toFile();
        final File signedByte = dir.resolve("byte.grd").toFile();
        // With two rows, the ushort matrix rows read 1 65534 8 and 40000 7 9, and the byte rows -5
        // 3 5 and -120 4 127, the order getSamples returns.
        REngineUtils.safeEval(rEngine, String.format("invisible(writeRaster(raster(matrix(c(1, 40000, 65534, 7, 8, 9), 2)), "
                + "'%s', datatype = 'INT2U')); invisible(writeRaster(raster(matrix(c(-5, -120, 3, 4, 5, 127), 2)), '%s', "
                + "datatype = 'INT1S'))", ushort.getPath(), signedByte.getPath()));
        new FileSource(ushort).accept(provider);
        final RVariable rUshort = ((RasterLayerSource) provider.getRasterSource()).getRVariable();
        new FileSource(signedByte).accept(provider);
        final RVariable rByte = ((RasterLayerSource) provider.getRasterSource()).getRVariable();
        REngineUtils.safeEval(rEngine, String.format("%s <- stack(%s, %s)", stack.getName(), rUshort.getName(),
                rByte.getName()));
        final int ushortType = RRasterUtils.getMaxDataType(rEngine, rUshort, 1);
        final int byteType = RRasterUtils.getMaxDataType(rEngine, rByte, 1);
        final int bothType = RRasterUtils.getMaxDataType(rEngine, stack, 2);
        // DataBuffer has no signed byte type, so the signed bytes widen to TYPE_SHORT; stacked, no
        // 16-bit type holds both 65534 and -120, so TYPE_INT is chosen.
        assertEquals(List.of(DataBuffer.TYPE_USHORT, DataBuffer.TYPE_SHORT, DataBuffer.TYPE_INT),
                List.of(ushortType, byteType, bothType));
        final int[] ushortValues = { 1, 65534, 8, 40000, 7, 9 };
        final int[] byteValues = { -5, 3, 5, -120, 4, 127 };
        assertArrayEquals(ushortValues, RRasterUtils.getWritableRaster(rEngine, rUshort, extent, ushortType)
                .getSamples(0, 0, 3, 2, 0, (int[]) null));
        final WritableRaster both = RRasterUtils.getWritableRaster(rEngine, stack, extent, bothType);
        assertArrayEquals(ushortValues, both.getSamples(0, 0, 3, 2, 0, (int[]) null));
        assertArrayEquals(byteValues, both.getSamples(0, 0, 3, 2, 1, (int[]) null));
        REngineUtils.safeEval(rEngine, String.format("rm(%s, %s, %s)", stack.getName(), rUshort.getName(), rByte.getName()));

        final RVariable rPixels = new RTemporaryVariable(rEngine, "pixels");
        REngineUtils.safeEval(rEngine, rPixels.getName()
                + " <- SpatialPixelsDataFrame(expand.grid(x = c(0.5, 1.5, 2.5), y = c(1, 3)), data.frame(z = 1:6))");
        // The bean is built from the engine, the R variable and a display name, which getName
        // returns.
        final SpatialPixelsDataFrameSource pixels = BeanProvider.getBean("spatialPixelsDataFrameSource",
                SpatialPixelsDataFrameSource.class, rEngine, rPixels, "kriging");
        assertEquals("kriging", pixels.getName());
        final RSourceProvider rSourceProvider = new RSourceProvider();
        pixels.accept(rSourceProvider);
        assertEquals(rPixels.getName(), rSourceProvider.getRSource());
        final RGridTopology grid = ((RSpatialPixelsDataFrame) pixels).getRGridTopology();
        // Centres from x 0.5 and y 1 in steps of 1 and 2 give offset (0.5, 1), cell size (1, 2)
        // and 3 by 2 cells.
        assertArrayEquals(new double[] { 0.5, 1, 1, 2, 3, 2 }, new double[] { grid.getXCellCentreOffset(),
                grid.getYCellCentreOffset(), grid.getXCellSize(), grid.getYCellSize(), grid.getXCellsDim(),
                grid.getYCellsDim() });
        // Each of the six cells of the 3 by 2 grid holds a point, so the grid counts as full.
        assertTrue(RSpatialPixelsUtils.isFullGrid((RSpatialPixelsDataFrame) pixels));
        pixels.remove();
    }
}
