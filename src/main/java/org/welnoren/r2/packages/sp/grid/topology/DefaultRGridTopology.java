/*
 * Wraps an R sp GridTopology object and copies its three slots into Java arrays once, in the
 * constructor, so the getters never call R. Index 0 of each array holds the x value and index 1
 * the y value. The R object is either built from six numbers through RVariableGridTopologyProvider
 * or given as an existing variable.
 */
package org.welnoren.r2.packages.sp.grid.topology;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.object.AbstractRObject;
import org.util.r.variable.RVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.rengine.REngineUtils;

public class DefaultRGridTopology extends AbstractRObject implements
		RGridTopology {

	/**
	 * These are snapshots of the R slots, so later changes to the R object are not seen here.
	 */
	private final double[] cellCentreOffset;
	private final double[] cellSize;
	private final int[] cellsDim;

	public DefaultRGridTopology(REngine rEngine, double xCellCentreOffset,
			double yCellCentreOffset, double xCellSize, double yCellSize,
			int xCellDim, int yCellDim) throws REXPMismatchException,
			REngineException {
		// Creates the R object first, then reads it back through the other constructor.
		this(rEngine, RVariableGridTopologyProvider.getRVariableGridTopology(
				rEngine, xCellCentreOffset, yCellCentreOffset, xCellSize,
				yCellSize, xCellDim, yCellDim));
	}

	public DefaultRGridTopology(REngine rEngine, RVariable rGridTopology)
			throws REXPMismatchException, REngineException {
		super(rEngine, rGridTopology, "GridTopology");
		// Each slot is read with its own R command; cells.dim is read as integers and the other
		// two slots as doubles.
		final String cellcentreOffsetCmd = String.format(
				"%s@cellcentre.offset", RConvertUtils.rConvert(rGridTopology));
		REXP rCellCentreOffset = REngineUtils.parseAndEval(rEngine,
				cellcentreOffsetCmd);
		this.cellCentreOffset = rCellCentreOffset.asDoubles();
		final String cellSizeCmd = String.format("%s@cellsize",
				RConvertUtils.rConvert(rGridTopology));
		REXP rCellSize = REngineUtils.parseAndEval(rEngine, cellSizeCmd);
		this.cellSize = rCellSize.asDoubles();
		final String cellsDimCmd = String.format("%s@cells.dim",
				RConvertUtils.rConvert(rGridTopology));
		REXP rCellsDim = REngineUtils.parseAndEval(rEngine, cellsDimCmd);
		this.cellsDim = rCellsDim.asIntegers();
	}

	@Override
	public double getXCellCentreOffset() {
		return cellCentreOffset[0];
	}

	@Override
	public int getXCellsDim() {
		return cellsDim[0];
	}

	@Override
	public double getXCellSize() {
		return cellSize[0];
	}

	@Override
	public double getYCellCentreOffset() {
		// A topology with fewer than two dimensions makes the Y getters throw
		// ArrayIndexOutOfBoundsException.
		return cellCentreOffset[1];
	}

	@Override
	public int getYCellsDim() {
		return cellsDim[1];
	}

	@Override
	public double getYCellSize() {
		return cellSize[1];
	}

}
