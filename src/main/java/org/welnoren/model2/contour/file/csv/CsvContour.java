package org.welnoren.model2.contour.file.csv;

import java.io.File;

import org.welnoren.model2.contour.Contour;

/**
 * Contour read from a CSV file of vertices (x, y per line).
 */
public interface CsvContour extends Contour {

	File getFile();
}
