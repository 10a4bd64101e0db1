/*
 * Turns a coordinate system into the text of an R call that builds an sp CRS object. It acts as a
 * visitor whose visit methods each overwrite one field; callers pass it to accept and then read
 * getProj4String.
 */
package org.welnoren.r2.packages.sp;

import org.welnoren.model2.coordinate_system.epsg.EpsgCoordinateSystem;
import org.welnoren.model2.coordinate_system.generic.GenericCoordinateSystem;
import org.welnoren.model2.coordinate_system.none.NoneCoordinateSystem;
import org.welnoren.model2.coordinate_system.visitor.CoordinateSystemAdapter;
import org.welnoren.model2.coordinate_system.visitor.CoordinateSystemVisitor;
import org.welnoren.model2.coordinate_system.visitor.WellKnownTextProvider;
import org.util.r.packages.sp.RSpUtils;
import org.util.spring.BeanProvider;

public class Proj4StringProvider extends CoordinateSystemAdapter implements CoordinateSystemVisitor {

	private String proj4String;

	@Override
	public void visit(EpsgCoordinateSystem epsgAttributeCoordinateSystem) {
		// An EPSG code goes into a quoted R string, so code 4326 yields CRS('EPSG:4326').
		proj4String = String.format("CRS('EPSG:%s')", epsgAttributeCoordinateSystem.getCode());
	}

	@Override
	public void visit(GenericCoordinateSystem genericAttributeCoordinateSystem) {
		WellKnownTextProvider wellKnownTextProvider = BeanProvider.getBean("wellKnownTextProvider",
				WellKnownTextProvider.class);
		// The generic case is first rendered as well-known text by a visitor fetched from the bean
		// container, then wrapped by RSpUtils.CRS.
		genericAttributeCoordinateSystem.accept(wellKnownTextProvider);
		proj4String = RSpUtils.CRS(wellKnownTextProvider.getWellKnownText());
	}

	@Override
	public void visit(NoneCoordinateSystem noneAttributeCoordinateSystem) {
		proj4String = "CRS(as.character(NA))";
	}

	public String getProj4String() {
		return proj4String;
	}

}
