/*
 * Adds overall installability and per-package update status to installed lookups.
 */
package org.welnoren.r2.packages.install;

public interface RWelnoRenPackagesInstallable extends RWelnoRenPackagesInstalled {
    boolean isInstallable();

    boolean isPackageUpdatable(String packageName);
}
