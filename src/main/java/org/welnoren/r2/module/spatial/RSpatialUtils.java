/*
 * Maps the coordinate reference system of an R spatial object, or of a proj4 string, to a
 * CoordinateSystem bean obtained from BeanProvider. For an R object, sf is asked for an EPSG code
 * and then for WKT, and a DefaultNoneCoordinateSystem is returned if neither comes back.
 */
package org.welnoren.r2.module.spatial;

import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.model2.coordinate_system.none.DefaultNoneCoordinateSystem;
import org.welnoren.r2.packages.rgdal.RGdalUtils;
import org.welnoren.r2.packages.sf.CrsMethod;
import org.welnoren.r2.packages.sf.RSfUtils;
import org.rosuda.REngine.REngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.util.r.packages.sp.RSpUtils;
import org.util.r.variable.RVariable;
import org.util.spring.BeanProvider;

public class RSpatialUtils {

	private static final Logger log = LoggerFactory.getLogger(RSpatialUtils.class);
	
	// Tries the EPSG code first, then the WKT definition, and falls back to no coordinate system
	public static CoordinateSystem getCoordinateSystem(REngine rEngine, RVariable rVariable) {
		try {
			String epsgCoordinateSystem = RSfUtils.stCrs(rEngine, rVariable, CrsMethod.EPSG);
			if (epsgCoordinateSystem != null) {
				// A non-numeric code makes parseInt throw; the catch below logs it and the WKT
				// lookup still runs.
				return BeanProvider.getBean("epsgCoordinateSystem", CoordinateSystem.class, Integer.parseInt(epsgCoordinateSystem));
			}
			
		} catch(Exception e) {
			log.error("Error decoding EPSG code", e);
		}
		
		// This call is outside the try, so a failure here propagates to the caller.
		String wktCoordinateSystem = RSfUtils.stCrs(rEngine, rVariable, CrsMethod.WKT);
		if (wktCoordinateSystem != null) {
			return BeanProvider.getBean("genericCoordinateSystem", CoordinateSystem.class, wktCoordinateSystem);
		}
		
		return new DefaultNoneCoordinateSystem();
	}
	
	@Deprecated
	public static CoordinateSystem getCoordinateSystem(REngine rEngine, String proj4string) {
		// Strings that are not EPSG are converted to WKT through rgdal.
		if (RSpUtils.isEpsgProj4String(proj4string)) {
			return BeanProvider.getBean("epsgCoordinateSystem", CoordinateSystem.class, RSpUtils.getEpsgCode(proj4string));
		}
		
		return BeanProvider.getBean("genericCoordinateSystem", CoordinateSystem.class, RGdalUtils.showWKT(rEngine, proj4string));
	}

}
