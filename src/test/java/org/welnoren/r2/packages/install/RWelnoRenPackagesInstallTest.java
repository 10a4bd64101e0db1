/*
 * Tests the package check and install against a local repository that lives only for this class.
 * makeRepository runs once before the tests: it builds a one-function source package in R, indexes
 * it and points RPackageManagerCmdUtils at it through a system property, which clearRepository
 * drops after all tests. The check test mixes the project's packages with a name found nowhere;
 * the install test installs the tiny package, then removes, reinstalls and loads it.
 */
package org.welnoren.r2.packages.install;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.util.r2.R;
import org.util.r2.packages.RPackage;
import org.util.r2.packages.RPackageModel;
import org.util.r2.packages.manager.RPackageManagerCmdUtils;
import org.welnoren.RTestContext;
import org.welnoren.r2.packages.RWelnoRenPackageUtils;

/**
 * The package check and install, against a local directory repository holding one tiny package.
 */
class RWelnoRenPackagesInstallTest {

    /**
     * Used as the package name, the folder name inside the library and the tarball name.
     */
    private static final String TINY_PACKAGE = "tinywelnoren";

    /**
     * Static, so JUnit creates it before makeRepository and both tests share it.
     */
    @TempDir
    static Path repository;

    @BeforeAll
    static void makeRepository() throws Exception {
        // Forward slashes keep a Windows path valid inside the single-quoted R strings below,
        // where a backslash would start an escape.
        final String dir = repository.toString().replace('\\', '/');
        // %1$s is the directory and %2$s the package name. The tarball is made with src as working
        // directory so its entries start with the package folder, and write_PACKAGES indexes
        // src/contrib, where R looks for source packages under a repository URL.
        RTestContext.getREngine().parseAndEval(String.format("local({ src <- file.path('%1$s', 'src'); pkg <- file.path(src, '%2$s');"
                + " dir.create(file.path(pkg, 'R'), recursive = TRUE); contrib <- file.path('%1$s', 'src', 'contrib'); dir.create(contrib);"
                + " writeLines(c('Package: %2$s', 'Version: 0.1', 'Title: Tiny', 'Description: Tiny.', 'License: GPL-3', 'Author: a', 'Maintainer: a <a@b.c>'), file.path(pkg, 'DESCRIPTION'));"
                + " writeLines('export(tiny)', file.path(pkg, 'NAMESPACE')); writeLines('tiny <- function() 1', file.path(pkg, 'R', 'tiny.R'));"
                + " old <- setwd(src); on.exit(setwd(old)); utils::tar(file.path('contrib', '%2$s_0.1.tar.gz'), '%2$s', compression = 'gzip');"
                + " tools::write_PACKAGES(contrib, type = 'source') })", dir, TINY_PACKAGE));
        // Set only once the repository is complete.
        System.setProperty(RPackageManagerCmdUtils.PROPERTY_REPOSITORY, "file://" + dir);
        // the user library exists, as it does where R is in use
        new File(System.getenv("R_LIBS_USER")).mkdirs();
    }

    @AfterAll
    static void clearRepository() {
        // Cleared so other classes in the same JVM do not use this repository after JUnit deletes
        // the temporary directory.
        System.clearProperty(RPackageManagerCmdUtils.PROPERTY_REPOSITORY);
    }

    @Test
    void checkMarksInstalledPackagesAndNotAMissingOne() throws Exception {
        final List<RPackage> welnorenPackages = RTestContext.getRWelnoRen().getRPackages();
        final RPackage missing = new RPackageModel("notawelnorenpackage", "rEnginePackageManager");
        final List<RPackage> rPackages = ImmutableList.<RPackage>builder().addAll(welnorenPackages).add(missing).build();

        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        final DefaultRWelnoRenPackagesInstallable installable = new DefaultRWelnoRenPackagesInstallable(new R(), rPackages, output);

        // The captured output is the failure message, so a failing check shows what the package
        // manager printed.
        assertTrue(installable.isInstallable(), output.toString());
        assertTrue(RWelnoRenPackageUtils.isRWelnoRenPackagesInstalled(welnorenPackages));
        assertFalse(RWelnoRenPackageUtils.isRWelnoRenPackageInstalled(missing));
        // elementsEqual also compares order, so exactly the missing package, alone, must come back
        // as installable.
        assertTrue(Iterables.elementsEqual(ImmutableList.of(missing), RWelnoRenPackageUtils.getInstallableRWelnoRenPackages(rPackages)));
    }

    @Test
    void installPutsAMissingPackageIntoTheUserLibrary() throws Exception {
        final RPackage tiny = new RPackageModel(TINY_PACKAGE, "rEnginePackageManager");
        final ByteArrayOutputStream output = new ByteArrayOutputStream();

        final DefaultRWelnoRenPackagesInstall install = new DefaultRWelnoRenPackagesInstall(new R(), ImmutableList.of(tiny), output);

        assertTrue(install.isInstalled(), output.toString());
        assertTrue(RWelnoRenPackageUtils.isRWelnoRenPackageInstalled(tiny));
        // The package must land in the R_LIBS_USER folder made ready in makeRepository.
        assertTrue(new File(System.getenv("R_LIBS_USER"), TINY_PACKAGE).isDirectory());

        // Removing first shows isInstalled change both ways; load needs the reinstalled package.
        tiny.remove(output);
        assertFalse(tiny.isInstalled());
        tiny.install(output);
        assertTrue(tiny.isInstalled());
        tiny.load(RTestContext.getREngine());
        assertTrue(tiny.isLoaded(RTestContext.getREngine()));
    }
}
