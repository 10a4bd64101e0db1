/*
 * Filters packages with Guava predicates built on their installed, dependencies-installed and
 * updatable queries.
 */
package org.util.r2.packages;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import lombok.SneakyThrows;

public class RPackageUtils {

    private RPackageUtils() {
    }

    /**
     * @return a lazy view of the packages that installable accepts
     */
    public static Iterable<RPackage> getInstallableRPackages(Iterable<RPackage> rPackages, Predicate<RPackage> installable) {
        // The filter runs again each time the result is iterated, so package queries repeat per
        // iteration unless the package caches them.
        return Iterables.filter(rPackages, installable);
    }

    /**
     * The predicates below throw the RPackageException of a failed query.
     */
    public static Predicate<RPackage> isRPackageUpdatable() {
        // The method reference adapts the private helper to Guava's Predicate.
        return RPackageUtils::isUpdatable;
    }

    public static Predicate<RPackage> isRPackageInstalled() {
        return RPackageUtils::isInstalled;
    }

    public static Predicate<RPackage> isRPackageDependenciesInstalled() {
        return RPackageUtils::isDependenciesInstalled;
    }

    /**
     * SneakyThrows lets the checked RPackageException escape through Predicate.apply, so iterating
     * a filtered view can throw it.
     */
    @SneakyThrows
    private static boolean isUpdatable(RPackage rPackage) {
        return rPackage.isUpdatable();
    }

    @SneakyThrows
    private static boolean isInstalled(RPackage rPackage) {
        return rPackage.isInstalled();
    }

    @SneakyThrows
    private static boolean isDependenciesInstalled(RPackage rPackage) {
        return rPackage.isDependenciesInstalled();
    }
}
