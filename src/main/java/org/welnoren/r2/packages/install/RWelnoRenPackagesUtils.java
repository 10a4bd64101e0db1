/*
 * Helpers over installation results. They turn a matched regex name line and value line into a
 * package map, and they filter or test RPackages against an RWelnoRenPackagesInstalled.
 */
package org.welnoren.r2.packages.install;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.collect.Streams;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.util.r.value.RBooleanUtils;
import org.util.r2.packages.RPackage;

public class RWelnoRenPackagesUtils {

    public static Map<String, Boolean> getPackageMap(final Matcher matcher, final int packageGroup, final int booleanGroup) {
        // Splitting on spaces and omitting empty pieces copes with R's padding, so '   sp    sf '
        // yields sp and sf.
        final List<String> packages = ImmutableList.copyOf(Splitter.on(' ').omitEmptyStrings().split(matcher.group(packageGroup)));
        final List<Boolean> booleans = ImmutableList.copyOf(Iterables
                .transform(Splitter.on(' ').omitEmptyStrings().split(matcher.group(booleanGroup)), RBooleanUtils.toBoolean()));

        // Names and values pair by position. zip stops at the shorter list, so an extra name is
        // dropped, and a repeated name makes toImmutableMap throw. For example, sp, sf with TRUE,
        // FALSE gives {sp=true, sf=false}.
        return Streams.zip(packages.stream(), booleans.stream(), Maps::immutableEntry).collect(
                ImmutableMap.toImmutableMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    public static List<RPackage> getUninstalledRPackages(final RWelnoRenPackagesInstalled rWelnoRenPackagesInstalled,
                                                         final List<RPackage> rPackages) {
        return rPackages.stream()
                .filter(rPackage -> !rWelnoRenPackagesInstalled.isPackageInstalled(rPackage.getName()))
                .collect(ImmutableList.toImmutableList());
    }

    /**
     * Keeps packages whose dependencies are not all installed, whether or not the package itself
     * is.
     */
    public static List<RPackage> getUninstalledRPackagesDependencies(final RWelnoRenPackagesInstalled rWelnoRenPackagesInstalled,
                                               final List<RPackage> rPackages) {
        return rPackages.stream()
                .filter(rPackage -> !rWelnoRenPackagesInstalled.isPackageDependenciesInstalled(rPackage.getName()))
                .collect(ImmutableList.toImmutableList());
    }

    public static boolean isRPackageInstalled(final RWelnoRenPackagesInstalled rWelnoRenPackagesInstalled, RPackage rPackage) {
        return rWelnoRenPackagesInstalled.isPackageInstalled(rPackage.getName());
    }

    public static boolean isRPackageInstalledWithDependencies(final RWelnoRenPackagesInstalled rWelnoRenPackagesInstalled, RPackage rPackage) {
        // Both must hold, so a package recorded as installed but with missing dependencies gives
        // false.
        return   rWelnoRenPackagesInstalled.isPackageInstalled(rPackage.getName()) &&
                rWelnoRenPackagesInstalled.isPackageDependenciesInstalled(rPackage.getName());
    }
}
