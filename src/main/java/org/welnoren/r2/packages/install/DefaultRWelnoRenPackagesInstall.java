/*
 * Installs a list of R packages by running a generated R script through the command-line R binary.
 * It then parses the script's printed summary into an overall flag and per-package maps. The
 * constructor does all the work: it builds the command, runs it, matches the output, and copies
 * each package's installed and dependency status onto the RPackage objects. The is methods
 * afterwards only read the parsed maps.
 */
package org.welnoren.r2.packages.install;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

public class DefaultRWelnoRenPackagesInstall implements RWelnoRenPackagesInstall {

    private final static Logger log = LoggerFactory.getLogger(DefaultRWelnoRenPackagesInstall.class);

    /**
     * These defaults stand when the output does not match, so every lookup then answers false.
     */
    private boolean installed = false;

    private Map<String, Boolean> installedPackages = ImmutableMap.of();

    private Map<String, Boolean> installedPackagesWithDependencies = ImmutableMap.of();

    /**
     * This is meant to sit inside an outer group. Its inner closing and opening parentheses split
     * it into two groups: a line of package names, then a line of TRUE or FALSE words, as R prints
     * a named logical vector.
     */
    private static final String PACKAGES_PATTERN = String.format("%s)[\\r\\n]+([TRUE|FALSE ]+", "[\\w \\.]+");

    /**
     * Groups: 1 is the overall flag, 2 and 3 are installed names and values, 4 and 5 are
     * dependency names and values, and 6 is trailing text. DOTALL lets the leading .* skip any
     * install log printed before.
     */
    private static final String INSTALL_PATTERN = String.format(
            "^.*\\$installed[\\r\\n]+\\[1\\] (TRUE|FALSE)[\\r\\n]+\\$installed_packages[\\r\\n]+(%s)[\\r\\n]+\\$installed_packages_dependencies[\\r\\n]+(%s)[\\r\\n]*(.*)$",
            PACKAGES_PATTERN, PACKAGES_PATTERN);

    public DefaultRWelnoRenPackagesInstall(final R r, final List<RPackage> rPackages, OutputStream outputStream)
            throws IOException, InterruptedException {
        final String cPackages = RBaseCmdUtils.cCmd(NamedUtils.toNames(rPackages));

        final String cmd = RWelnoRenPackagesCmd.installPackagesCmd(RBaseCmdUtils.uniqueCmd(cPackages),
                StringUtils.getQuoted(r.getProperty(RProperty.R_LIBS_USER)), StringUtils.getQuoted(RPackageManagerCmdUtils.getRepository()));

        final String result = RCmdUtils.executeRCmd(r.getScriptBinaryPath(), outputStream, cmd);

        final Pattern pattern = Pattern.compile(INSTALL_PATTERN, Pattern.DOTALL);
        final Matcher matcher = pattern.matcher(result);
        if (matcher.matches() && matcher.groupCount() == 6) {
            installed = RBooleanUtils.getBoolean(matcher.group(1));
            installedPackages = RWelnoRenPackagesUtils.getPackageMap(matcher, 2, 3);
            installedPackagesWithDependencies = RWelnoRenPackagesUtils.getPackageMap(matcher, 4, 5);

            log.info("RWelnoRen installed = {}", installed);
            log.info("RWelnoRen installed packages = {}", installedPackages);
            log.info("RWelnoRen installed packages with dependencies = {}", installedPackagesWithDependencies);
        } else {
            log.error("RCommandLine result not matching INSTALL_PATTERN");
        }

        // Names missing from the maps are set to false, which after a mismatch means all of them.
        rPackages.forEach(rPackage -> rPackage.setInstalled(this.isPackageInstalled(rPackage.getName())));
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
    public boolean isInstalled() {
        return installed;
    }
}
