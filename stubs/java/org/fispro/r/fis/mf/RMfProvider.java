package org.fispro.r.fis.mf;

import java.util.stream.Collectors;
import java.util.stream.DoubleStream;

import org.fispro.fis.mf.Mf;
import org.rosuda.REngine.REngine;
import org.util.r.object.DefaultRObject;
import org.util.r.object.RObject;
import org.util.r.value.RNumericUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;

/**
 * Stand-in for the FisPro library's R bridge: own code written from the callers. Builds the R form of
 * a membership function (FisPro's NewMf&lt;type&gt;(parameters)) in a temporary that the caller removes.
 */
public class RMfProvider {

	public static RObject getRMf(Mf mf) {
		REngine rEngine = BeanProvider.getBean("rEngine", REngine.class);
		RVariable rVariable = new RTemporaryVariable(rEngine, "mf");
		String parameters = DoubleStream.of(mf.getParameters()).mapToObj(RNumericUtils::getRDoubleValue)
				.collect(Collectors.joining(", "));
		REngineUtils.safeEval(rEngine,
				String.format("%s <- FisPro::NewMf%s(%s)", rVariable.getName(), mf.getType(), parameters));
		return new DefaultRObject(rEngine, rVariable, true);
	}
}
