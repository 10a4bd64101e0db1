/*
 * Wraps an R SpatialPointsDataFrame, either adopting an existing R variable or building one from a
 * SpatialPoints variable and a data frame through RVariableSpatialPointsDataFrameProvider. The
 * coordinate matrix and the attribute table come from the coords and data slots. Each is wrapped
 * on first request and cached in its own field, so the two caches fill independently of each
 * other.
 */
package org.welnoren.r2.packages.sp.spatial.points.data_frame;

import org.welnoren.r2.packages.sp.spatial.AbstractRSpatial;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r2.packages.base.data_frame.DefaultRDataFrame;
import org.util.r2.packages.base.data_frame.RDataFrame;
import org.util.r2.packages.base.matrix.DefaultRMatrix;
import org.util.r2.packages.base.matrix.RMatrix;

/**
 * Implementacion por defecto (por herencia) de SpatialPointsDataFrame en R
 * 
 * 
 */
public class DefaultRSpatialPointsDataFrame extends AbstractRSpatial implements
		RSpatialPointsDataFrame {

	private RMatrix<Double> rCoords;

	private RDataFrame rDataFrame;

	public DefaultRSpatialPointsDataFrame(REngine rEngine,
			RVariable rSpatialPointsDataFrame) {
		super(rEngine, rSpatialPointsDataFrame, "SpatialPointsDataFrame");
	}

	/**
	 * If the provider throws, the exception leaves this constructor and no wrapper is created.
	 */
	public DefaultRSpatialPointsDataFrame(REngine rEngine,
			RVariable rSpatialPoints, RVariable rDataFrame)
			throws REngineException {
		this(rEngine, RVariableSpatialPointsDataFrameProvider
				.getRVariableSpatialPointsDataFrame(rEngine, rSpatialPoints,
						rDataFrame));
	}

	@Override
	public RMatrix<Double> getRCoords() {
		RMatrix<Double> result;
		if (rCoords != null) {
			result = rCoords;
		} else {
			result = new DefaultRMatrix<Double>(getREngine(),
					new RSlotVariable(getREngine(), this, "coords"),
					Double.class);
			rCoords = result;
		}
		return result;
	}

	@Override
	public RDataFrame getRDataFrame() {
		RDataFrame result;
		// The data slot is wrapped only once; every later call returns that same DefaultRDataFrame
		// instance.
		if (rDataFrame != null) {
			result = rDataFrame;
		} else {
			result = new DefaultRDataFrame(getREngine(), new RSlotVariable(
					getREngine(), this, "data"));
			rDataFrame = result;
		}
		return result;
	}

}
