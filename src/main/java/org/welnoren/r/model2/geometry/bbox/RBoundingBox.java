/*
 * Holds an axis-aligned bounding box that is either given directly or computed by R. The R
 * constructor asks the sp bbox function to write the object's box into a temporary R variable,
 * reads the four limits from it by row and column name, and then removes the variable. The R
 * engine is fetched from the Spring bean provider only when the holder class is first touched, so
 * the numeric constructor needs no engine.
 */
package org.welnoren.r.model2.geometry.bbox;

import lombok.SneakyThrows;

import org.welnoren.model2.geometry.bbox.BoundingBox;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.packages.sp.RSpUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;

public class RBoundingBox implements BoundingBox {

	private final double xMin, xMax, yMin, yMax;

	public RBoundingBox(RObject rObject) {
		RVariable rBbox = new RTemporaryVariable(LazyHolder.R_ENGINE, "bbox");
		RSpUtils.bbox(LazyHolder.R_ENGINE, rBbox, rObject);
		xMin = getRXMin(rBbox);
		xMax = getRXMax(rBbox);
		yMin = getRYMin(rBbox);
		yMax = getRYMax(rBbox);
		rBbox.remove();
	}

	@SneakyThrows
	private double getRXMax(RVariable rBbox) {
		return REngineUtils
				.safeEval(LazyHolder.R_ENGINE,
						String.format("%s['x', 'max']", rBbox.getName()))
				.asDouble();
	}

	@SneakyThrows
	private double getRXMin(RVariable rBbox) {
		return REngineUtils
				.safeEval(LazyHolder.R_ENGINE,
						String.format("%s['x', 'min']", rBbox.getName()))
				.asDouble();
	}

	@SneakyThrows
	private double getRYMax(RVariable rBbox) {
		return REngineUtils
				.safeEval(LazyHolder.R_ENGINE,
						String.format("%s['y', 'max']", rBbox.getName()))
				.asDouble();
	}

	@SneakyThrows
	private double getRYMin(RVariable rBbox) {
		return REngineUtils
				.safeEval(LazyHolder.R_ENGINE,
						String.format("%s['y', 'min']", rBbox.getName()))
				.asDouble();
	}

	public RBoundingBox(double xMin, double xMax, double yMin, double yMax) {
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;
		this.yMax = yMax;
	}

	public double getXMin() {
		return xMin;
	}

	public double getXMax() {
		return xMax;
	}

	public double getYMin() {
		return yMin;
	}

	public double getYMax() {
		return yMax;
	}

	/**
	 * Lazy holder idiom: class initialization makes the bean lookup run once, on first use.
	 */
	static class LazyHolder {

		static final REngine R_ENGINE = BeanProvider.getBean("rEngine",
				REngine.class);

	}

}
