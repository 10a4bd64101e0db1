/*
 * Adds the overall install outcome to per-package installed lookups.
 */
package org.welnoren.r2.packages.install;

public interface RWelnoRenPackagesInstall extends RWelnoRenPackagesInstalled {
    boolean isInstalled();
}
