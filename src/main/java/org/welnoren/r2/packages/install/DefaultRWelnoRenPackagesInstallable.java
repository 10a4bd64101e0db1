/*
 * Asks R, without installing, whether the given packages can be installed, and which are already
 * installed, updatable, or installed with their dependencies. The constructor builds the
 * installable command, runs it through the R script binary, and matches the printed summary
 * against INSTALLABLE_PATTERN to fill four results. It then writes the installed, updatable and
 * dependency flags onto each RPackage. Lookups for names R did not report answer false.
 */
package org.welnoren.r2.packages.install;

import com.google.common.collect.ImmutableMap;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

import org.apache.commons.io.output.NullOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.util.lang.string.StringUtils;
import org.util.object.NamedUtils;
import org.util.r.value.RBooleanUtils;
import org.util.r2.R;
import org.util.r2.command_line.cmd.RCmdUtils;
import org.util.r2.packages.RPackage;
import org.util.r2.packages.base.RBaseCmdUtils;
import org.util.r2.packages.manager.RPackageManagerCmdUtils;
import org.util.r2.property.RProperty;

public class DefaultRWelnoRenPackagesInstallable implements RWelnoRenPackagesInstallable {

    private final static Logger log = LoggerFactory.getLogger(DefaultRWelnoRenPackagesInstallable.class);

    /**
     * These fields are left unassigned here. The constructor sets all four on both the match and
     * mismatch paths, which the getOrDefault lookups rely on.
     */
    private boolean installable;

    private Map<String, Boolean> installedPackages;

    private Map<String, Boolean> updatablePackages;

    private Map<String, Boolean> installedPackagesWithDependencies;

    private static final String PACKAGES_PATTERN = String.format("%s)[\\r\\n]+([TRUE|FALSE ]+", "[\\w \\.]+");

    /**
     * Groups: 1 is the installable flag, then come name and value pairs at 2-3 installed, 4-5
     * updatable and 6-7 dependencies, and 8 is any trailing text, hence the check for eight
     * groups.
     */
    private static final String INSTALLABLE_PATTERN = String.format(
            "^.*\\$installable[\\r\\n]+\\[1\\] (TRUE|FALSE)[\\r\\n]+\\$installed_packages[\\r\\n]+(%s)[\\r\\n]+\\$updatable_packages[\\r\\n]+(%s)[\\r\\n]+\\$installed_packages_dependencies[\\r\\n]+(%s)[\\r\\n]*(.*)$",
            PACKAGES_PATTERN, PACKAGES_PATTERN, PACKAGES_PATTERN);

    public DefaultRWelnoRenPackagesInstallable(final R r, final List<RPackage> rPackages) {
        // Discards R's console output when the caller has no stream to watch it.
        this(r, rPackages, NullOutputStream.NULL_OUTPUT_STREAM);
    }

    /**
     * Checked exceptions from building and running the command escape undeclared through
     * SneakyThrows.
     */
    @SneakyThrows
    public DefaultRWelnoRenPackagesInstallable(final R r, final List<RPackage> rPackages, OutputStream outputStream) {
        final String cPackages = RBaseCmdUtils.cCmd(NamedUtils.toNames(rPackages));

        final String cmd = RWelnoRenPackagesCmd.installablePackagesCmd(RBaseCmdUtils.uniqueCmd(cPackages),
                StringUtils.getQuoted(r.getProperty(RProperty.R_LIBS_USER)), StringUtils.getQuoted(RPackageManagerCmdUtils.getRepository()));

        final String result = RCmdUtils.executeRCmd(r.getScriptBinaryPath(), outputStream, cmd);

        final Pattern pattern = Pattern.compile(INSTALLABLE_PATTERN, Pattern.DOTALL);
        final Matcher matcher = pattern.matcher(result);
        // For example, a names line ' sp sf' with values ' TRUE FALSE' in the updatable block
        // makes sp updatable but not sf.
        if (matcher.matches() && matcher.groupCount() == 8) {
            installable = RBooleanUtils.getBoolean(matcher.group(1));
            installedPackages = RWelnoRenPackagesUtils.getPackageMap(matcher, 2, 3);
            updatablePackages = RWelnoRenPackagesUtils.getPackageMap(matcher, 4, 5);
            installedPackagesWithDependencies = RWelnoRenPackagesUtils.getPackageMap(matcher, 6, 7);

            log.info("RWelnoRen installable = {}", installable);
            log.info("RWelnoRen installed packages = {}", installedPackages);
            log.info("RWelnoRen updatable packages = {}", updatablePackages);
            log.info("RWelnoRen installed packages with dependencies = {}", installedPackagesWithDependencies);
        } else {
            // Without these assignments the maps would stay null and every lookup below would
            // throw.
            installable = false;
            installedPackages = ImmutableMap.of();
            updatablePackages = ImmutableMap.of();
            installedPackagesWithDependencies = ImmutableMap.of();

            log.error("RCommandLine result not matching INSTALLABLE_PATTERN");
        }

        // These passes run on both paths, so after a failed match every package is marked not
        // installed, not updatable and missing dependencies.
        rPackages.forEach(rPackage -> rPackage.setInstalled(this.isPackageInstalled(rPackage.getName())));
        rPackages.forEach(rPackage -> rPackage.setUpdatable(this.isPackageUpdatable(rPackage.getName())));
        rPackages.forEach(rPackage -> rPackage.setDependenciesInstalled(this.isPackageDependenciesInstalled(rPackage.getName())));
    }

    @Override
    public boolean isPackageDependenciesInstalled(String packageName) {
        return installedPackagesWithDependencies.getOrDefault(packageName, false);
    }

    @Override
    public boolean isPackageInstalled(String packageName) {
        return installedPackages.getOrDefault(packageName, false);
    }

    @Override
    public boolean isPackageUpdatable(String packageName) {
        return updatablePackages.getOrDefault(packageName, false);
    }

    @Override
    public boolean isInstallable() {
        return installable;
    }
}
