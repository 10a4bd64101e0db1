/*
 * Declares what can be done with an R package: installing it or its dependencies, removing it,
 * loading and unloading it in an engine, and reading or setting its observable installed,
 * dependencies-installed, updatable and installing states.
 */
package org.util.r2.packages;

import com.jgoodies.common.bean.ObservableBean2;

import java.io.OutputStream;

import org.rosuda.REngine.REngine;
import org.util.object.Named;
import org.util.r2.packages.exception.RPackageException;

/**
 * An R package, named as R names it.
 */
public interface RPackage extends ObservableBean2, Named {

    /**
     * Property names used in change events for the matching states.
     */
    String PROPERTY_INSTALLED = "installed";

    String PROPERTY_DEPENDENCIES_INSTALLED = "dependenciesInstalled";

    String PROPERTY_UPDATABLE = "updatable";

    String PROPERTY_INSTALLING = "installing";

    void install(OutputStream outputStream) throws RPackageException;

    void installDependencies(OutputStream outputStream) throws RPackageException;

    boolean isDependenciesInstalled() throws RPackageException;

    boolean isInstalled() throws RPackageException;

    boolean isInstalling();

    /**
     * Load state takes an explicit engine, while the install methods take none.
     */
    boolean isLoaded(REngine rEngine) throws RPackageException;

    boolean isUpdatable() throws RPackageException;

    void load(REngine rEngine) throws RPackageException;

    void remove(OutputStream outputStream) throws RPackageException;

    void setDependenciesInstalled(boolean dependenciesInstalled);

    void setInstalled(boolean installed);

    void setUpdatable(boolean updatable);

    void unload(REngine rEngine) throws RPackageException;
}
