/*
 * Wraps an R object of class Polygons held in an REngine and reads its area, ID and member
 * polygons on demand. Each getter evaluates a slot access in R on its first call and caches the
 * result in a field. Later calls make no R round trip and do not see changes made to the R object
 * afterwards.
 */
package org.welnoren.r2.packages.sp.polygons;

import com.google.common.collect.ImmutableList;

import java.util.List;

import lombok.SneakyThrows;

import org.welnoren.r2.packages.sp.polygon.RPolygon;
import org.welnoren.r2.packages.sp.polygon.RPolygonUtils;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.object.AbstractRObject;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r2.beanutils.RConvertUtils;

public class DefaultRPolygons extends AbstractRObject implements RPolygons {

	private String id;
	private List<RPolygon> rPolygonList;
	private Double area;

	public DefaultRPolygons(REngine rEngine, RVariable rPolygons) {
		super(rEngine, rPolygons, "Polygons");
	}

	/**
	 * Builds a new Polygons object in R from the given polygon list and ID, then wraps the
	 * temporary variable that holds it.
	 */
	public DefaultRPolygons(REngine rEngine, RVariable rPolygonList, String id) throws REngineException {
		this(rEngine, RVariablePolygonsProvider.getRVariablePolygons(rEngine, rPolygonList, id));
	}

	@Override
	@SneakyThrows
	public double getArea() {
		return area != null ? area : (area = getREngine()
				.parseAndEval(String.format("%s@area", RConvertUtils.rConvert(this)))
				.asDouble());
	}

	@Override
	@SneakyThrows
	public String getId() {
		return id != null ? id : (id = getREngine()
				.parseAndEval(String.format("%s@ID", RConvertUtils.rConvert(this)))
				.asString());
	}

	@Override
	public List<RPolygon> getRPolygonList() {
		return rPolygonList != null
				? rPolygonList
						: (rPolygonList = RPolygonUtils.polygonStream(
								getREngine(),
								new RSlotVariable(getREngine(), this, "Polygons"))
								.collect(ImmutableList.toImmutableList()));
	}

}
