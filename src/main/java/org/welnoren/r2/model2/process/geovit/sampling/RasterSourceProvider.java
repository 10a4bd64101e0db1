/*
 * Visitor that maps a sampling source to a raster source. The canopy and yield constants map to
 * the rasters given to the constructor. A file source is loaded in R with raster() into a
 * temporary variable, which is wrapped as a "rasterLayerSource" bean. Other sources throw
 * UnsupportedOperationException. Read the result with getRasterSource after accept.
 */
package org.welnoren.r2.model2.process.geovit.sampling;

import net.sf.jga.fn.Visitable;

import org.apache.commons.io.FilenameUtils;
import org.welnoren.model2.algorithm.geovit.sampling.source.Source;
import org.welnoren.model2.algorithm.geovit.sampling.source.SourceVisitor;
import org.welnoren.model2.algorithm.geovit.sampling.source.Sources;
import org.welnoren.model2.algorithm.geovit.sampling.source.file.FileSource;
import org.welnoren.model2.source.raster.RasterSource;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;

public class RasterSourceProvider implements SourceVisitor {

	private final RasterSource canopyRasterSource;
	private final RasterSource yieldRasterSource;
	/**
	 * Null until one of the visits assigns it.
	 */
	private RasterSource rasterSource;

	/**
	 * Backslashes become forward slashes first, so a path such as C:\data\a.tif is written as
	 * C:/data/a.tif inside the R string.
	 */
	public void visit(final FileSource fileSource) {
		// escape quotes so the path stays inside the R string literal
		final String rasterCmd = String.format("raster('%s')",
				FilenameUtils.separatorsToUnix(fileSource.getFile()
						.getPath()).replace("'", "\\'"));
		// The engine and the layer bean both come from the Spring context, not from the
		// constructor.
		final REngine rEngine = BeanProvider.getBean("rEngine",
				REngine.class);
		final RVariable rVariable = new RTemporaryVariable(rEngine, "raster");
		REngineUtils.parseAndEval(rEngine,
				String.format("%s <- %s", rVariable.getName(), rasterCmd));
		rasterSource = BeanProvider.getBean(
				"rasterLayerSource",
				RasterSource.class,
				new Object[] { rEngine, rVariable, "raster" });
	}

	public void visit(final Source source) {
		// Identity comparison against the two constants; any other source throws.
		if (source == Sources.CANOPY) {
			rasterSource = canopyRasterSource;
		} else if (source == Sources.YIELD) {
			rasterSource = yieldRasterSource;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void visit(final Visitable visitable) {
		throw new UnsupportedOperationException();
	}

	public RasterSourceProvider(final RasterSource canopyRasterSource,
			final RasterSource yieldRasterSource) {
		super();
		this.canopyRasterSource = canopyRasterSource;
		this.yieldRasterSource = yieldRasterSource;
	}

	public RasterSource getRasterSource() {
		return rasterSource;
	}
}
