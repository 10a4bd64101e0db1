/*
 * Turns a raster source into the text of an R expression: NULL for an empty raster, or the name of
 * the R variable behind an R-backed raster layer or pixels data frame. The result stays null if
 * none of these visits runs.
 */
package org.welnoren.r2.model2.process.geovit.sampling;

import org.welnoren.model2.source.raster.empty.EmptyRasterSource;
import org.welnoren.r2.model2.source.raster.layer.RasterLayerSource;
import org.welnoren.r2.model2.source.raster.pixels.SpatialPixelsDataFrameSource;
import org.welnoren.r2.model2.source.visitor.RSourceAdapter;
import org.util.r.object.RObject;

public class RSourceProvider extends RSourceAdapter {

	private String rSource;

	public void visit(final EmptyRasterSource emptyRasterSource) {
		rSource = "NULL";
	}

	@Override
	public void visit(final RasterLayerSource rasterLayerSource) {
		visit((RObject) rasterLayerSource);
	}

	/**
	 * Shared by both R-backed kinds, since each exposes its R variable.
	 */
	private void visit(final RObject rObject) {
		rSource = rObject.getRVariable().getName();
	}

	@Override
	public void visit(
			final SpatialPixelsDataFrameSource spatialPixelsDataFrameSource) {
		visit((RObject) spatialPixelsDataFrameSource);
	}

	public String getRSource() {
		return rSource;
	}
}
