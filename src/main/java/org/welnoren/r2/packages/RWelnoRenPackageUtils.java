/*
 * Builds Guava predicates over RPackage flags to decide which packages are installed and which
 * need installing, and applies them to single packages or to collections.
 */
package org.welnoren.r2.packages;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Iterables;

import org.util.r2.packages.RPackage;
import org.util.r2.packages.RPackageUtils;

public class RWelnoRenPackageUtils {
    public static Iterable<RPackage> getInstallableRWelnoRenPackages(final Iterable<RPackage> rPackages) {
        return RPackageUtils.getInstallableRPackages(rPackages, RWelnoRenPackageUtils.getRWelnoRenPackageInstallablePredicate());
    }

    /**
     * Installable means not fully installed, or updatable. A package that is present but has a
     * missing dependency counts, and so does one that is present and has an update. One installed
     * with its dependencies and no update does not count.
     */
    private static Predicate<RPackage> getRWelnoRenPackageInstallablePredicate() {
        return Predicates.or(
                Predicates.not(getRWelnoRenPackageInstalledPredicate()),
                RPackageUtils.isRPackageUpdatable());
    }

    private static Predicate<RPackage> getRWelnoRenPackageInstalledPredicate() {
        return Predicates.and(
                RPackageUtils.isRPackageInstalled(),
                RPackageUtils.isRPackageDependenciesInstalled());
    }

    public static boolean isRWelnoRenPackageInstallable(RPackage rPackage) {
        return getRWelnoRenPackageInstallablePredicate().apply(rPackage);
    }

    public static boolean isRWelnoRenPackageInstalled(final RPackage rPackage) {
        return getRWelnoRenPackageInstalledPredicate().apply(rPackage);
    }

    public static boolean isRWelnoRenPackagesInstalled(final Iterable<RPackage> rPackages) {
        // Guava's all returns true for an empty collection.
        return Iterables.all(rPackages, getRWelnoRenPackageInstalledPredicate());
    }
}
