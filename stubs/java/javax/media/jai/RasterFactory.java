/*
 * Stand-in for javax.media.jai.RasterFactory of Java Advanced Imaging (JAI), which no reachable
 * registry serves. Only createBandedRaster, built on java.awt.image.
 */
package javax.media.jai;

import java.awt.Point;
import java.awt.image.BandedSampleModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class RasterFactory {

	/**
	 * A banded raster of any DataBuffer type (TYPE_BYTE, TYPE_USHORT, TYPE_SHORT, TYPE_INT,
	 * TYPE_FLOAT, TYPE_DOUBLE), one bank per band, at location (0, 0) when null (as java.awt.image.Raster does).
	 */
	public static WritableRaster createBandedRaster(int dataType, int width, int height,
			int bands, Point location) {
		return Raster.createWritableRaster(new BandedSampleModel(dataType, width, height, bands),
				location);
	}
}
