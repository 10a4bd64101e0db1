package org.welnoren.model2.coordinate_system.visitor;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.welnoren.model2.coordinate_system.generic.GenericCoordinateSystem;

/**
 * Gives the well-known text of the visited coordinate system. It keeps the result of the latest
 * visit, so the bean is a prototype.
 */
@Component("wellKnownTextProvider")
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class WellKnownTextProvider extends CoordinateSystemAdapter {

	private String wellKnownText;

	@Override
	public void visit(GenericCoordinateSystem genericCoordinateSystem) {
		wellKnownText = genericCoordinateSystem.getWellKnownText();
	}

	/**
	 * Null until a coordinate system has been visited.
	 */
	public String getWellKnownText() {
		return wellKnownText;
	}
}
