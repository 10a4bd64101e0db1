/*
 * Wraps an interpolation result held as an R object. When constructed, it copies the result's grid
 * size, cell spacing, coordinate vectors and values into Java arrays. Cells are stored row by row,
 * so each per-cell accessor maps (row, column) to index row * columns + column, and the extents
 * come from the first and last cells. Removing the wrapper, either explicitly or at finalization,
 * removes the underlying R variable.
 */
package org.welnoren.r.model2.process.interpolation.result;

import java.awt.geom.Rectangle2D;

import lombok.SneakyThrows;

import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariableUtils;

public class DefaultRInterpolationResult implements RInterpolationResult {

	private final REngine rEngine;
	private final RVariable rVariable;

	private int rows;
	private int columns;

	/**
	 * Spacing between cell centers; the bounding rectangle grows by half of it on each side.
	 */
	private double grid;

	private double[] x;
	private double[] y;

	private double[] values;

	private static final String SLOT_COLUMNS = "ncol";
	private static final String SLOT_ROWS = "nrow";
	private static final String SLOT_GRID = "grid";
	private static final String SLOT_XS = "xs";
	private static final String SLOT_YS = "ys";

	private static final String SLOT_VALUES = "values";

	public DefaultRInterpolationResult(REngine rEngine, RVariable rVariable) {
		super();
		this.rEngine = rEngine;
		this.rVariable = rVariable;
		initialize();
	}

	@Override
	protected void finalize() throws Throwable {
		remove();
	}

	public double getHeigth() {
		return getYMax() - getYMin();
	}

	@Override
	public Rectangle2D getRectangle2D() {
		// Widens the span of cell centers by half a grid step on every side so the rectangle
		// covers whole cells: centers from x 0 to 10 with grid 2 give x -1 and width 12.
		return new Rectangle2D.Double(getXMin() - grid / 2, getYMin() - grid / 2, getWidth() + grid, getHeigth() + grid);
	}

	@Override
	public double getValue(int row, int column) {
		// Row-major lookup: with 4 columns, row 2, column 1 reads index 9.
		return values[row * columns + column];
	}

	public double getWidth() {
		return getXMax() - getXMin();
	}

	public double getX(int row, int column) {
		return getX()[row * columns + column];
	}

	public double getXMax() {
		// The x maximum comes from the last column of row 0, and the y maximum from the last row
		// of column 0, so the grid needs at least one row and one column.
		return getX(0, columns - 1);
	}

	public double getXMin() {
		return getX(0, 0);
	}

	public double getY(int row, int column) {
		return getY()[row * columns + column];
	}

	public double getYMax() {
		return getY(rows - 1, 0);
	}

	public double getYMin() {
		return getY(0, 0);
	}

	@SneakyThrows
	private void initialize() {
		// The slots are read once here, so later changes to the R object do not show in this
		// wrapper; @SneakyThrows lets R evaluation errors escape unchecked from the constructor.
		rows = RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_ROWS).asInteger();
		columns = RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_COLUMNS).asInteger();
		grid = RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable,SLOT_GRID).asDouble();
		x = RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_XS).asDoubles();
		y = RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_YS).asDoubles();
		values = RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_VALUES).asDoubles();
	}

	@Override
	public synchronized void remove() {
		rVariable.remove();
	}

	@Override
	public REngine getREngine() {
		return rEngine;
	}

	@Override
	public RVariable getRVariable() {
		return rVariable;
	}

	@Override
	public int getRows() {
		return rows;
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
	public double[] getX() {
		return x;
	}

	@Override
	public double[] getY() {
		return y;
	}

	@Override
	public double[] getValues() {
		return values;
	}

}
