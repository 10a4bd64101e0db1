package org.welnoren.model2.contour.file.shapefile;

import java.io.File;

import org.welnoren.model2.contour.Contour;

/**
 * Contour read from the polygons of an ESRI shapefile (.shp).
 */
public interface ShapefileContour extends Contour {

	File getFile();
}
