package org.util.r2.packages.manager;

import java.io.OutputStream;

import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r2.packages.exception.RPackageException;
import org.util.r2.rengine.REngineUtils;

/**
 * Installs, removes and queries the R packages of one source (CRAN, Bioconductor); RPackageModel looks
 * its manager up as a bean by name. Loading is the same for every source: library() in the engine.
 */
public interface RPackageManager {

    void install(String packageName, OutputStream outputStream) throws RPackageException;

    void installDependencies(String packageName, OutputStream outputStream) throws RPackageException;

    void remove(String packageName, OutputStream outputStream) throws RPackageException;

    boolean isInstalled(String packageName) throws RPackageException;

    boolean isDependenciesInstalled(String packageName) throws RPackageException;

    boolean isUpdatable(String packageName) throws RPackageException;

    /**
     * @return whether the package is attached in rEngine
     */
    default boolean isLoaded(REngine rEngine, String packageName) throws RPackageException {
        return evalPackageCmd(rEngine, packageName, "is.element(%s, .packages())");
    }

    default void load(REngine rEngine, String packageName) throws RPackageException {
        evalPackageCmd(rEngine, packageName, "suppressPackageStartupMessages(library(%s, character.only = TRUE)); TRUE");
    }

    default void unload(REngine rEngine, String packageName) throws RPackageException {
        evalPackageCmd(rEngine, packageName,
                "if (is.element(%1$s, .packages())) detach(paste0('package:', %1$s), character.only = TRUE, unload = TRUE); TRUE");
    }

    /**
     * @param cmdFormat R code taking the quoted package name as its format argument
     * @return whether the code evaluates to TRUE
     */
    private static boolean evalPackageCmd(REngine rEngine, String packageName, String cmdFormat) throws RPackageException {
        try {
            return REngineUtils.isParseAndEval(rEngine, String.format(cmdFormat, StringUtils.getQuoted(packageName)));
        } catch (Exception e) {
            throw new RPackageException(String.format("R package '%s': %s", packageName, e.getMessage()), e);
        }
    }
}
