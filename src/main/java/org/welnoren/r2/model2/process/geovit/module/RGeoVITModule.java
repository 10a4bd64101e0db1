/*
 * Declares the GeoVIT R module as a single static value, built once when the class loads.
 */
package org.welnoren.r2.model2.process.geovit.module;

import org.welnoren.r2.model2.process.geovit.packages.RGeoVITPackages;
import org.welnoren.r2.model2.process.geovit.script.RGeoVITScripts;
import org.welnoren.r2.module.RWelnoRenModules;
import org.welnoren.r2.packages.RWelnoRenPackages;
import org.util.r2.module.RModule;
import org.util.r2.module.RModuleBuilder;
import org.util.r2.packages.RPackage;
import org.util.r2.packages.RUtilPackages;

public class RGeoVITModule {

	/**
	 * Combines the SPATIAL and INTERPOLATION modules, six R packages and the GeoVIT script set
	 * under the name "GeoVIT".
	 */
	public static RModule GEOVIT = RModuleBuilder
			.getRModuleBuilder()
			.name("GeoVIT")
			.modules(
					new RModule[] { RWelnoRenModules.SPATIAL,
							RWelnoRenModules.INTERPOLATION })
			.packages(
					new RPackage[] { RUtilPackages.R_UTILS, RWelnoRenPackages.R6,
							RGeoVITPackages.DPLYR, RGeoVITPackages.CLHS,
							RGeoVITPackages.MAPTOOLS,
							RGeoVITPackages.DATA_TABLE })
			.scripts(RGeoVITScripts.GEOVIT_RSCRIPTS).build();

}
