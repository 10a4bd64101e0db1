/*
 * Creates an sp GridTopology in R from per-axis values and returns the temporary variable that
 * holds it, which the caller then owns.
 */
package org.welnoren.r2.packages.sp.grid.topology;

import com.google.common.collect.ImmutableList;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.packages.base.RBaseCmdUtils;
import org.util.r2.rengine.REngineUtils;

public class RVariableGridTopologyProvider {

	public static RVariable getRVariableGridTopology(REngine rEngine,
			double xCellCentreOffset, double yCellCentreOffset,
			double xCellSize, double yCellSize, int xCellDim, int yCellDim)
			throws REngineException {
		RVariable rGridTopology = new RTemporaryVariable(rEngine,
				"grid_topology");
		// Each x/y pair is written x first as one R vector built by cCmd, so an offset of 0.5 and
		// 1.5, a size of 1 and 2, and 10 by 20 cells become three two-element vectors passed to
		// GridTopology's named arguments.
		final String gridTopologyCmd = String
				.format("%s <- GridTopology(cellcentre.offset = %s, cellsize = %s, cells.dim = %s)", RConvertUtils
						.rConvert(rGridTopology), RBaseCmdUtils
						.cCmd(ImmutableList.of(xCellCentreOffset,
								yCellCentreOffset)), RBaseCmdUtils.cCmd(ImmutableList.of(xCellSize, yCellSize)),
								RBaseCmdUtils.cCmd(ImmutableList.of(xCellDim, yCellDim)));
		REngineUtils.parseAndEval(rEngine, gridTopologyCmd);
		return rGridTopology;
	}

}
