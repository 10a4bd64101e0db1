package org.util.r2.packages.manager;

import java.io.OutputStream;

import org.util.lang.string.StringUtils;
import org.util.r2.R;
import org.util.r2.command_line.cmd.RCmdUtils;
import org.util.r2.packages.exception.RPackageException;
import org.util.r2.property.RProperty;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;

/**
 * Asks the engine whether a package and its dependencies are installed, and installs or removes packages in the
 * user library (R_LIBS_USER) through Rscript, whose output goes to the given stream.
 */
public abstract class AbstractRPackageManager implements RPackageManager {

    private final R r = new R();

    /**
     * @param quotedPackageName the package name as an R literal
     * @param lib the library as an R literal
     * @return the R code installing the package
     */
    protected abstract String installCmd(String quotedPackageName, String lib);

    /**
     * @return the R code of the repositories whose newer versions make a package updatable
     */
    protected abstract String reposCmd();

    @Override
    public void install(String packageName, OutputStream outputStream) throws RPackageException {
        final String lib = getLib();
        executeRCmd(packageName, outputStream, String.format("dir.create(%2$s, recursive = TRUE, showWarnings = FALSE); %1$s",
                installCmd(StringUtils.getQuoted(packageName), lib), lib));
    }

    @Override
    public void installDependencies(String packageName, OutputStream outputStream) throws RPackageException {
        install(packageName, outputStream);
    }

    @Override
    public void remove(String packageName, OutputStream outputStream) throws RPackageException {
        executeRCmd(packageName, outputStream, String.format("remove.packages(%s, lib = %s)", StringUtils.getQuoted(packageName), getLib()));
    }

    @Override
    public boolean isInstalled(String packageName) throws RPackageException {
        return isEval(packageName, "nzchar(system.file(package = %s))");
    }

    @Override
    public boolean isDependenciesInstalled(String packageName) throws RPackageException {
        return isEval(packageName, "nzchar(system.file(package = %1$s)) && all(vapply(tools::package_dependencies(%1$s, db = installed.packages(), "
                + "which = c('Depends', 'Imports', 'LinkingTo'))[[%1$s]], function(p) nzchar(system.file(package = p)), TRUE))");
    }

    @Override
    public boolean isUpdatable(String packageName) throws RPackageException {
        return isEval(packageName, String.format("tryCatch(is.element(%%1$s, rownames(old.packages(repos = %s, type = %s))), error = function(e) FALSE)",
                reposCmd(), RPackageManagerCmdUtils.getPackageType()));
    }

    private String getLib() {
        return StringUtils.getQuoted(r.getProperty(RProperty.R_LIBS_USER));
    }

    private boolean isEval(String packageName, String cmdFormat) throws RPackageException {
        try {
            // the engine sees the user library even when it was made after the engine started
            return REngineUtils.isParseAndEval(REngineBeanProvider.getREngineBean(), String.format("if (dir.exists(%1$s)) .libPaths(c(%1$s, .libPaths())); %2$s",
                    getLib(), String.format(cmdFormat, StringUtils.getQuoted(packageName))));
        } catch (Exception e) {
            throw new RPackageException(String.format("R package '%s': %s", packageName, e.getMessage()), e);
        }
    }

    private void executeRCmd(String packageName, OutputStream outputStream, String cmd) throws RPackageException {
        try {
            RCmdUtils.executeRCmd(r.getScriptBinaryPath(), outputStream, cmd);
        } catch (Exception e) {
            throw new RPackageException(String.format("R package '%s': %s", packageName, e.getMessage()), e);
        }
    }
}
