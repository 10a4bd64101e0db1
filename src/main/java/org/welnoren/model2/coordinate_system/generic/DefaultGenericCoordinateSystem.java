package org.welnoren.model2.coordinate_system.generic;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.measure.Unit;

import net.sf.jga.fn.Visitor;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.welnoren.model2.coordinate_system.visitor.CoordinateSystemVisitor;

import tech.units.indriya.AbstractUnit;
import tech.units.indriya.unit.Units;

@Component("genericCoordinateSystem")
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class DefaultGenericCoordinateSystem implements GenericCoordinateSystem {

	/**
	 * A unit clause of WKT 1 (UNIT) or WKT 2 (LENGTHUNIT, ANGLEUNIT...): name and factor to the
	 * base unit (metre or radian).
	 */
	private static final Pattern UNIT = Pattern.compile(
			"(\\w*)UNIT\\[\\s*\"([^\"]*)\"\\s*,\\s*([-+0-9.eE]+)", Pattern.CASE_INSENSITIVE);

	private final String wellKnownText;

	public DefaultGenericCoordinateSystem(String wellKnownText) {
		this.wellKnownText = wellKnownText;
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
	public String getWellKnownText() {
		return wellKnownText;
	}

	/**
	 * The unit of the coordinate axes, which is the last unit clause of the WKT (the base CRS's
	 * units come first). Dimensionless when the WKT names none.
	 */
	@Override
	public Unit<?> getUnit() {
		return getUnit(wellKnownText);
	}

	public static Unit<?> getUnit(String wellKnownText) {
		Matcher matcher = UNIT.matcher(wellKnownText == null ? "" : wellKnownText);
		Unit<?> unit = AbstractUnit.ONE;
		while (matcher.find()) {
			String kind = matcher.group(1).toUpperCase();
			String name = matcher.group(2).toLowerCase();
			double factor = Double.parseDouble(matcher.group(3));
			boolean angle = kind.equals("ANGLE") || name.contains("degree")
					|| name.contains("grad") || name.contains("radian");
			Unit<?> base = kind.equals("SCALE") ? AbstractUnit.ONE : angle ? Units.RADIAN : Units.METRE;
			unit = factor == 1 ? base : base.multiply(factor);
		}
		return unit;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DefaultGenericCoordinateSystem && wellKnownText
				.equals(((DefaultGenericCoordinateSystem) obj).wellKnownText);
	}

	@Override
	public int hashCode() {
		return wellKnownText.hashCode();
	}
}
