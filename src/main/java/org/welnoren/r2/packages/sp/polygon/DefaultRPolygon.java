/*
 * Wraps an R sp Polygon and reads its coords, hole and area slots lazily, each on first request,
 * caching each result in a field. Two constructors first build the R Polygon, either from Java
 * coordinates or from an existing coordinate matrix variable; the third wraps an existing Polygon
 * variable.
 */
package org.welnoren.r2.packages.sp.polygon;

import javax.annotation.Nullable;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.object.AbstractRObject;
import org.util.r.variable.RVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.rengine.REngineUtils;

public class DefaultRPolygon extends AbstractRObject implements RPolygon {

	/**
	 * A null field means that slot has not been read yet; once a field is set it is never
	 * refreshed from R.
	 */
	private double[][] coords;
	private Boolean hole;
	private Double area;

	/**
	 * A null hole is passed on to R as a logical NA.
	 */
	public DefaultRPolygon(REngine rEngine, double[][] coordinates,
			@Nullable Boolean hole) throws REngineException {
		this(rEngine, RVariablePolygonProvider.getRVariablePolygon(rEngine,
				coordinates, hole));
	}

	public DefaultRPolygon(REngine rEngine, RVariable rCoordinates,
			@Nullable Boolean hole) throws REngineException {
		this(rEngine, RVariablePolygonProvider.getRVariablePolygon(rEngine,
				rCoordinates, hole));
	}

	public DefaultRPolygon(REngine rEngine, RVariable rPolygon) {
		super(rEngine, rPolygon, "Polygon");
	}

	@Override
	@SneakyThrows
	public double[][] getCoords() {
		if (coords != null) {
			return coords;
		} else {
			final String coordsCmd = String.format("%s@coords",
					RConvertUtils.rConvert(this));
			REXP rCoords = REngineUtils.parseAndEval(getREngine(), coordsCmd);
			// asDoubleMatrix returns rows as points, so coords[i] holds the x and y of the i-th
			// vertex.
			coords = rCoords.asDoubleMatrix();
			return coords;
		}
	}

	@Override
	@SneakyThrows
	public boolean isHole() {
		if (hole != null) {
			return hole;
		} else {
			final String holeCmd = String.format("%s@hole",
					RConvertUtils.rConvert(this));
			hole = REngineUtils.isParseAndEval(getREngine(), holeCmd);
			return hole;
		}
	}

	@Override
	@SneakyThrows
	public double getArea() {
		if (area != null) {
			return area;
		} else {
			final String areaCmd = String.format("%s@area",
					RConvertUtils.rConvert(this));
			REXP rArea = REngineUtils.parseAndEval(getREngine(), areaCmd);
			area = rArea.asDouble();
			return area;
		}
	}

}
