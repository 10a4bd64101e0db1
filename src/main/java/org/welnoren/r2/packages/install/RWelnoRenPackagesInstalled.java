/*
 * Per-package lookups of whether a package and its dependencies are installed.
 */
package org.welnoren.r2.packages.install;

public interface RWelnoRenPackagesInstalled {
    boolean isPackageDependenciesInstalled(String packageName);

    boolean isPackageInstalled(String packageName);
}
