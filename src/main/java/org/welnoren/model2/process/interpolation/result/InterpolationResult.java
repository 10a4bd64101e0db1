package org.welnoren.model2.process.interpolation.result;

import java.awt.geom.Rectangle2D;

/**
 * A row-major grid of interpolated values at cell centres; x, y and values hold one entry per cell.
 */
public interface InterpolationResult {

	int getRows();

	int getColumns();

	double getGrid();

	double[] getX();

	double[] getY();

	double[] getValues();

	double getValue(int row, int column);

	double getX(int row, int column);

	double getY(int row, int column);

	double getXMin();

	double getXMax();

	double getYMin();

	double getYMax();

	double getWidth();

	double getHeigth();

	/**
	 * The extent of the whole cells.
	 */
	Rectangle2D getRectangle2D();

}
