/*
 * Wraps an R SpatialPixelsDataFrame held in an RVariable and offers it as a raster source for
 * visitors. Its coords matrix, data frame and grid topology are each wrapped on first request from
 * the matching R slot and cached in a field for later calls. The source name defaults to the R
 * class name and can be set through the name-taking constructor. The constructor that takes a
 * SpatialPoints object and a data.frame first builds the R object through
 * RVariableSpatialPixelsDataFrameProvider.
 */
package org.welnoren.r2.packages.sp.spatial.pixels.data_frame;

import lombok.SneakyThrows;
import net.sf.jga.fn.Visitor;
import org.welnoren.model2.source.visitor.SourceVisitor;
import org.welnoren.r2.model2.source.raster.pixels.SpatialPixelsDataFrameSource;
import org.welnoren.r2.model2.source.visitor.RSourceVisitor;
import org.welnoren.r2.packages.sp.grid.topology.DefaultRGridTopology;
import org.welnoren.r2.packages.sp.grid.topology.RGridTopology;
import org.welnoren.r2.packages.sp.spatial.AbstractRSpatial;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r2.packages.base.data_frame.DefaultRDataFrame;
import org.util.r2.packages.base.data_frame.RDataFrame;
import org.util.r2.packages.base.matrix.DefaultRMatrix;
import org.util.r2.packages.base.matrix.RMatrix;

/**
 * 
 * Built out of {@link SpatialPixelsDataFrame-class}
 * 
 */
public class DefaultRSpatialPixelsDataFrame extends AbstractRSpatial
		implements RSpatialPixelsDataFrame, SpatialPixelsDataFrameSource {

	/**
	 * Cached wrappers of the coords, data and grid slots; each stays null until its getter first
	 * runs.
	 */
	private RMatrix<Double> rCoords;
	private RDataFrame rDataFrame;
	private RGridTopology rGridTopology;
	/**
	 * Returned by getName; the name-taking constructor replaces it right after delegating to the
	 * two-argument constructor.
	 */
	private String name = "SpatialPixelsDataFrame";

	public DefaultRSpatialPixelsDataFrame(REngine rEngine, RVariable rSpatialPixelsDataFrame) throws REXPMismatchException, REngineException {
		super(rEngine, rSpatialPixelsDataFrame, "SpatialPixelsDataFrame");
	}

	/**
	 * The raster source (bean spatialPixelsDataFrameSource) named name.
	 */
	public DefaultRSpatialPixelsDataFrame(REngine rEngine, RVariable rSpatialPixelsDataFrame, String name)
			throws REXPMismatchException, REngineException {
		this(rEngine, rSpatialPixelsDataFrame);
		this.name = name;
	}

	@Override
	public void accept(Visitor visitor) {
		// RSourceVisitor is tested before SourceVisitor, so a visitor implementing both gets the
		// R-specific visit; any other visitor falls back to the plain jga Visitor call.
		if (visitor instanceof RSourceVisitor) {
			((RSourceVisitor) visitor).visit(this);
		} else if (visitor instanceof SourceVisitor) {
			((SourceVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public String getName() {
		return name;
	}
	
	/**
	 * 
	 * @param rSpatialPoints
	 *            {@code Object} of class {@code SpatialPoints}
	 * @param rDataFrame
	 *            {@code Object} of class {@code data.frame}
	 */
	public DefaultRSpatialPixelsDataFrame(REngine rEngine, RVariable rSpatialPoints, RVariable rDataFrame)
			throws REngineException, REXPMismatchException {
		// The provider checks that the arguments are a SpatialPoints object and a data.frame and
		// runs the R constructor; this object then wraps the resulting temporary variable.
		this(rEngine, RVariableSpatialPixelsDataFrameProvider.getRVariableSpatialPixelsDataFrame(rEngine,
				rSpatialPoints, rDataFrame));
	}

	/**
	 * Object of class matrix containing the point co-ordinates of the observations
	 */
	@Override
	public RMatrix<Double> getRCoords() {
		RMatrix<Double> _rCoords;
		// The wrapper over the coords slot is built on the first call; Double.class fixes the
		// element type the matrix wrapper reads.
		if (this.rCoords != null) {
			_rCoords = this.rCoords;
		} else {
			_rCoords = new DefaultRMatrix<Double>(getREngine(),
					new RSlotVariable(getREngine(), this, "coords"), Double.class);
			this.rCoords = _rCoords;
		}
		return _rCoords;
	}

	/**
	 * Object of class data.frame, data values corresponding to coordinates e.g.
	 */
	@Override
	public RDataFrame getRDataFrame() {
		RDataFrame _rDataFrame;
		// Same caching as getRCoords, but for the data slot, wrapped as a DefaultRDataFrame.
		if (this.rDataFrame != null) {
			_rDataFrame = this.rDataFrame;
		} else {
			_rDataFrame = new DefaultRDataFrame(getREngine(),
					new RSlotVariable(getREngine(), this, "data"));
			this.rDataFrame = _rDataFrame;
		}
		return _rDataFrame;
	}

	/**
	 * Object of class GridTopology referring to the rectangular grid of points
	 */
	@Override
	@SneakyThrows
	public RGridTopology getRGridTopology() {
		// @SneakyThrows lets checked exceptions raised while building the grid wrapper leave this
		// method without a throws clause, because the interface method declares none.
		RGridTopology _rGrid;
		if (this.rGridTopology != null) {
			_rGrid = this.rGridTopology;
		} else {
			_rGrid = new DefaultRGridTopology(getREngine(),
					new RSlotVariable(getREngine(), this, "grid"));
			this.rGridTopology = _rGrid;
		}
		return _rGrid;
	}
}
