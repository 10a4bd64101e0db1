/*
 * Creates an R6 geovit_process in R and exposes four sub-processes, each a Java wrapper bound to a
 * named field of that R object through an R6Variable whose parent is this instance. The
 * sub-process wrappers are built only after the R object exists, because their constructors can
 * read from it (RCanopyProcess reads canopy_data_frame). release runs the R-side release and then
 * remove, which frees the children in the reverse of their construction order before the parent
 * variable.
 */
package org.welnoren.r2.model2.process.geovit;

import lombok.SneakyThrows;

import org.welnoren.model2.process.geovit.GeoVITProcess;
import org.welnoren.r2.model2.process.geovit.canopy.RCanopyProcess;
import org.welnoren.r2.model2.process.geovit.plot.RPlotProcess;
import org.welnoren.r2.model2.process.geovit.sampling.RSamplingProcess;
import org.welnoren.r2.model2.process.geovit.yield.RYieldProcess;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;
import org.util.r.variable.r6.R6Variable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;

@Component("geoVITProcess")
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@Profile("R")
public class RGeoVITProcess implements RObject, GeoVITProcess {

	private final REngine rEngine;
	private final RVariable rVariable;
	private final RPlotProcess plotProcess;
	private final RCanopyProcess canopyProcess;
	private final RYieldProcess yieldProcess;
	private final RSamplingProcess samplingProcess;

	public RGeoVITProcess() throws REngineException {
		super();
		this.rEngine = REngineBeanProvider.getREngineBean();
		this.rVariable = new RTemporaryVariable(rEngine, "geovit_process");
		// The R object must exist before the sub-process wrappers below are built, since each one
		// addresses a field of it.
		REngineUtils.parseAndEval(rEngine, String.format("%s <- geovit_process$new()", rVariable.getName()));
		// Passing this as the parent makes each R6Variable name a field such as plot_process of
		// this object's R variable.
		this.plotProcess = new RPlotProcess(new R6Variable(rEngine, this, "plot_process"));
		this.canopyProcess = new RCanopyProcess(new R6Variable(rEngine, this, "canopy_process"));
		this.yieldProcess = new RYieldProcess(new R6Variable(rEngine, this, "yield_process"));
		this.samplingProcess = new RSamplingProcess(new R6Variable(rEngine, this, "sampling_process"));
	}

	@SneakyThrows
	public void release() {
		// After the R-side release runs, remove drops every R variable, so this instance should
		// not be used afterwards.
		REngineUtils.parseAndEval(rEngine, String.format("%s$release()", rVariable.getName()));
		remove();
	}

	@Override
	public void remove() {
		// Children go first and the parent variable last, because the children's R6 variables
		// refer to fields reached through it.
		samplingProcess.remove();
		yieldProcess.remove();
		canopyProcess.remove();
		plotProcess.remove();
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
	public RPlotProcess getPlotProcess() {
		return plotProcess;
	}

	@Override
	public RCanopyProcess getCanopyProcess() {
		return canopyProcess;
	}

	@Override
	public RYieldProcess getYieldProcess() {
		return yieldProcess;
	}

	@Override
	public RSamplingProcess getSamplingProcess() {
		return samplingProcess;
	}
}
