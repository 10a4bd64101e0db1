/*
 * Lists the R packages the utility modules need as enum constants. Each constant builds one
 * RPackageModel in its constructor and hands every RPackage call to it unchanged. Listeners,
 * status flags and install, load and remove actions therefore all live in that model, and there is
 * one per constant for the whole JVM. Callers use a constant exactly as they would use the model
 * itself.
 */
package org.util.r2.packages;

import java.beans.PropertyChangeListener;
import java.io.OutputStream;

import org.rosuda.REngine.REngine;
import org.util.r2.packages.exception.RPackageException;

/**
 * R packages the utility modules need. Each constant forwards every call to its RPackageModel.
 */
public enum RUtilPackages implements RPackage {

    /**
     * The string is the package name the wrapped model receives, so it must match the R package
     * name exactly, including case and the dot.
     */
    R_UTILS("R.utils");

    /**
     * Created once, when the enum class initializes, and never replaced, so listeners added
     * through a constant stay registered for the life of the JVM.
     */
    private final RPackage rPackage;

    RUtilPackages(String packageName) {
        // "rEnginePackageManager" is the bean name of REnginePackageManager, so this package is
        // installed from the CRAN-like repository that RPackageManagerCmdUtils.getRepository()
        // returns.
        this.rPackage = new RPackageModel(packageName, "rEnginePackageManager");
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        rPackage.addPropertyChangeListener(listener);
    }

    @Override
    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        rPackage.addPropertyChangeListener(property, listener);
    }

    @Override
    public String getName() {
        return rPackage.getName();
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners() {
        return rPackage.getPropertyChangeListeners();
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners(String property) {
        return rPackage.getPropertyChangeListeners(property);
    }

    @Override
    public void install(OutputStream outputStream) throws RPackageException {
        rPackage.install(outputStream);
    }

    @Override
    public void installDependencies(OutputStream outputStream) throws RPackageException {
        rPackage.installDependencies(outputStream);
    }

    @Override
    public boolean isDependenciesInstalled() throws RPackageException {
        return rPackage.isDependenciesInstalled();
    }

    @Override
    public boolean isInstalled() throws RPackageException {
        return rPackage.isInstalled();
    }

    @Override
    public boolean isInstalling() {
        return rPackage.isInstalling();
    }

    @Override
    public boolean isLoaded(REngine rEngine) throws RPackageException {
        return rPackage.isLoaded(rEngine);
    }

    @Override
    public boolean isUpdatable() throws RPackageException {
        return rPackage.isUpdatable();
    }

    @Override
    public void load(REngine rEngine) throws RPackageException {
        rPackage.load(rEngine);
    }

    @Override
    public void remove(OutputStream outputStream) throws RPackageException {
        rPackage.remove(outputStream);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        rPackage.removePropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
        rPackage.removePropertyChangeListener(property, listener);
    }

    @Override
    public void setDependenciesInstalled(boolean dependenciesInstalled) {
        rPackage.setDependenciesInstalled(dependenciesInstalled);
    }

    @Override
    public void setInstalled(boolean installed) {
        rPackage.setInstalled(installed);
    }

    @Override
    public void setUpdatable(boolean updatable) {
        rPackage.setUpdatable(updatable);
    }

    @Override
    public void unload(REngine rEngine) throws RPackageException {
        rPackage.unload(rEngine);
    }
}
