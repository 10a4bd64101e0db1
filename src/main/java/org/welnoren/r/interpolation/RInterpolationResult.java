/*
 * Interpolation grid read from the list returned by R. It stores the row and column counts, the
 * cell size, and three flat row-major arrays holding each cell's x, y and value. The extent
 * getters derive bounds from the first and last cells. XStream writes the arrays as Base64 through
 * the converter.
 */
package org.welnoren.r.interpolation;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.awt.geom.Rectangle2D;

import org.welnoren.model2.process.interpolation.result.InterpolationResult;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPDouble;
import org.rosuda.REngine.REXPInteger;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.RList;
import org.util.xstream.converters.DoublesToBase64Converter;

@XStreamAlias("interpolation_result")
public class RInterpolationResult implements InterpolationResult {

	private int rows;
	private int columns;
	private double grid;
	@XStreamConverter(DoublesToBase64Converter.class)
	private double[] x;
	@XStreamConverter(DoublesToBase64Converter.class)
	private double[] y;
	@XStreamConverter(DoublesToBase64Converter.class)
	private double[] values;

	/**
	 * Shared zero-sized result. Its arrays are empty, so the extent getters would throw
	 * ArrayIndexOutOfBoundsException on it.
	 */
	public static final RInterpolationResult EMPTY = new RInterpolationResult();

	public RInterpolationResult() {
		setRows(0);
		setColumns(0);
		setX(new double[0]);
		setY(new double[0]);
		setValues(new double[0]);
	}

	public RInterpolationResult(REXP rexp) throws REXPMismatchException {
		this(rexp.asList());
	}

	/**
	 * Expects the elements in this order: rows (integer), columns (integer), cell size, x, y and
	 * values. For an empty list all fields keep their defaults, so the arrays stay null, unlike
	 * the no-argument constructor.
	 */
	public RInterpolationResult(RList result) throws REXPMismatchException {
		if (!result.isEmpty()) {
			setRows(((REXPInteger) result.elementAt(0)).asInteger());
			setColumns(((REXPInteger) result.elementAt(1)).asInteger());
			setGrid(((REXPDouble) result.elementAt(2)).asDouble());
			setX(((REXPDouble) result.elementAt(3)).asDoubles());
			setY(((REXPDouble) result.elementAt(4)).asDoubles());
			setValues(((REXPDouble) result.elementAt(5)).asDoubles());
		}
	}

	@Override
	public int getColumns() {
		return columns;
	}

	@Override
	public double getGrid() {
		return grid;
	}

	@Override
	public double getHeigth() {
		return getYMax() - getYMin();
	}

	@Override
	public Rectangle2D getRectangle2D() {
		// Cell coordinates are centres, so the rectangle reaches half a cell past them on every
		// side. With xMin 0, xMax 100 and grid 10, x is -5 and the width is 110.
		return new Rectangle2D.Double(getXMin() - getGrid() / 2,
				getYMin() - getGrid() / 2, getWidth() + getGrid(), getHeigth()
						+ getGrid());
	}

	@Override
	public int getRows() {
		return rows;
	}

	@Override
	public double getValue(int row, int column) {
		// Row-major index: with 4 columns, row 2 and column 1 read element 2*4+1 = 9.
		return getValues()[row * getColumns() + column];
	}

	@Override
	public double[] getValues() {
		return values;
	}

	@Override
	public double getWidth() {
		return getXMax() - getXMin();
	}

	@Override
	public double[] getX() {
		return x;
	}

	@Override
	public double getX(int row, int column) {
		return getX()[row * getColumns() + column];
	}

	@Override
	public double getXMax() {
		// Taken from the last column of the first row, so x is read as varying along a row.
		return getX(0, getColumns() - 1);
	}

	@Override
	public double getXMin() {
		return getX(0, 0);
	}

	@Override
	public double[] getY() {
		return y;
	}

	@Override
	public double getY(int row, int column) {
		return getY()[row * getColumns() + column];
	}

	@Override
	public double getYMax() {
		// Taken from the first column of the last row, so y is read as varying from row to row.
		return getY(getRows() - 1, 0);
	}

	@Override
	public double getYMin() {
		return getY(0, 0);
	}

	private void setColumns(int columns) {
		this.columns = columns;
	}

	private void setGrid(double grid) {
		this.grid = grid;
	}

	private void setRows(int rows) {
		this.rows = rows;
	}

	private void setValues(double[] values) {
		this.values = values;
	}

	private void setX(double[] x) {
		this.x = x;
	}

	private void setY(double[] y) {
		this.y = y;
	}

}
