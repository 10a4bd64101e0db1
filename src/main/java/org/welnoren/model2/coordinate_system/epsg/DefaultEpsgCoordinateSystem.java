/*
 * Coordinate system known by an EPSG code; the code alone gives equality and hashing, and the unit
 * is fetched from R on each getUnit call.
 */
package org.welnoren.model2.coordinate_system.epsg;

import javax.measure.Unit;

import lombok.SneakyThrows;

import net.sf.jga.fn.Visitor;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.model2.coordinate_system.generic.DefaultGenericCoordinateSystem;
import org.welnoren.model2.coordinate_system.visitor.CoordinateSystemVisitor;

/**
 * Prototype scope makes Spring create a new instance for each request of the bean.
 */
@Component("epsgCoordinateSystem")
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class DefaultEpsgCoordinateSystem implements EpsgCoordinateSystem {

	private final int code;

	public DefaultEpsgCoordinateSystem(int code) {
		this.code = code;
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor instanceof CoordinateSystemVisitor) {
			((CoordinateSystemVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public int getCode() {
		return code;
	}

	/**
	 * The EPSG definition is looked up with R's sf, and the unit is read from its WKT.
	 */
	@Override
	@SneakyThrows
	public Unit<?> getUnit() {
		// For code 2154 the R expression is sf::st_crs(2154)$wkt; its string result goes to the
		// WKT unit parser, and SneakyThrows lets checked exceptions from the R engine pass
		// undeclared.
		String wellKnownText = REngineUtils.parseAndEval(REngineBeanProvider.getREngineBean(),
				String.format("sf::st_crs(%d)$wkt", code)).asString();
		return DefaultGenericCoordinateSystem.getUnit(wellKnownText);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DefaultEpsgCoordinateSystem
				&& code == ((DefaultEpsgCoordinateSystem) obj).code;
	}

	@Override
	public int hashCode() {
		// The code itself is the hash, which agrees with equals comparing codes only.
		return code;
	}
}
