package org.welnoren.r2.plugins;

import java.util.List;

import org.util.r2.module.RModule;
import org.util.r2.packages.RPackage;

/**
 * R modules and packages that extend the built-in ones; they are loaded after them.
 */
public interface RWelnoRenPlugins {

	List<RModule> getRModules();

	List<RPackage> getRPackages();

}
