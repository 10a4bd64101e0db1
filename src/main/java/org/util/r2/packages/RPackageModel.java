/*
 * Tracks one R package's state as an observable bean, handing every action and query to an
 * RPackageManager found by bean name. Installed, dependencies-installed and updatable are cached:
 * each is fetched from the manager on first read and afterwards changes only through its setter,
 * which also fires a property change. Install, dependency install and removal refresh the states
 * they affect after the manager finishes.
 */
package org.util.r2.packages;

import com.jgoodies.binding.beans.Model;

import java.io.OutputStream;

import org.rosuda.REngine.REngine;
import org.util.r2.packages.exception.RPackageException;
import org.util.r2.packages.manager.RPackageManager;
import org.util.spring.BeanProvider;

/**
 * An R package handled by the RPackageManager bean of the given name, looked up when first needed. The
 * installed, dependencies-installed and updatable states are the ones last set or, until then, asked of
 * the manager.
 */
public class RPackageModel extends Model implements RPackage {

    private final String name;

    private final String rPackageManagerBeanName;

    /**
     * Null means not yet known; the matching getter then asks the manager.
     */
    private Boolean installed;

    private Boolean dependenciesInstalled;

    private Boolean updatable;

    private boolean installing = false;

    public RPackageModel(String name, String rPackageManagerBeanName) {
        this.name = name;
        this.rPackageManagerBeanName = rPackageManagerBeanName;
    }

    /**
     * The bean is looked up on every call, not kept.
     */
    private RPackageManager getRPackageManager() {
        return BeanProvider.getBean(rPackageManagerBeanName, RPackageManager.class);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void install(OutputStream outputStream) throws RPackageException {
        // installing stays true only for the manager call and is reset in finally, so a failed
        // install does not leave it set.
        setInstalling(true);
        try {
            getRPackageManager().install(name, outputStream);
        } finally {
            setInstalling(false);
        }
        // Reached only when the install succeeded; all three states are queried again, each a
        // separate manager call firing its own event.
        setInstalled(getRPackageManager().isInstalled(name));
        setDependenciesInstalled(getRPackageManager().isDependenciesInstalled(name));
        setUpdatable(getRPackageManager().isUpdatable(name));
    }

    @Override
    public void installDependencies(OutputStream outputStream) throws RPackageException {
        setInstalling(true);
        try {
            getRPackageManager().installDependencies(name, outputStream);
        } finally {
            setInstalling(false);
        }
        // Only the dependencies state is refreshed here.
        setDependenciesInstalled(getRPackageManager().isDependenciesInstalled(name));
    }

    @Override
    public void remove(OutputStream outputStream) throws RPackageException {
        getRPackageManager().remove(name, outputStream);
        // Removal refreshes installed alone; the cached dependencies and updatable values stay as
        // they were.
        setInstalled(getRPackageManager().isInstalled(name));
    }

    @Override
    public synchronized boolean isInstalled() throws RPackageException {
        // Example: the first call, with installed null, asks the manager, stores the answer and
        // fires a change from null to it; later calls return the stored value.
        if (installed == null) {
            setInstalled(getRPackageManager().isInstalled(name));
        }
        return installed;
    }

    @Override
    public synchronized boolean isDependenciesInstalled() throws RPackageException {
        if (dependenciesInstalled == null) {
            setDependenciesInstalled(getRPackageManager().isDependenciesInstalled(name));
        }
        return dependenciesInstalled;
    }

    @Override
    public synchronized boolean isUpdatable() throws RPackageException {
        if (updatable == null) {
            setUpdatable(getRPackageManager().isUpdatable(name));
        }
        return updatable;
    }

    @Override
    public boolean isInstalling() {
        return installing;
    }

    @Override
    public boolean isLoaded(REngine rEngine) throws RPackageException {
        // Load state is not cached; it is asked of the manager for the given engine each time.
        return getRPackageManager().isLoaded(rEngine, name);
    }

    @Override
    public void load(REngine rEngine) throws RPackageException {
        getRPackageManager().load(rEngine, name);
    }

    @Override
    public void unload(REngine rEngine) throws RPackageException {
        getRPackageManager().unload(rEngine, name);
    }

    @Override
    public void setInstalled(boolean installed) {
        final Boolean oldValue = this.installed;
        this.installed = installed;
        // The old value may be null, so the first set fires a change even though nothing was known
        // before.
        firePropertyChange(PROPERTY_INSTALLED, oldValue, this.installed);
    }

    @Override
    public void setDependenciesInstalled(boolean dependenciesInstalled) {
        final Boolean oldValue = this.dependenciesInstalled;
        this.dependenciesInstalled = dependenciesInstalled;
        firePropertyChange(PROPERTY_DEPENDENCIES_INSTALLED, oldValue, this.dependenciesInstalled);
    }

    @Override
    public void setUpdatable(boolean updatable) {
        final Boolean oldValue = this.updatable;
        this.updatable = updatable;
        firePropertyChange(PROPERTY_UPDATABLE, oldValue, this.updatable);
    }

    private void setInstalling(boolean installing) {
        final boolean oldValue = this.installing;
        this.installing = installing;
        firePropertyChange(PROPERTY_INSTALLING, oldValue, installing);
    }

    @Override
    public String toString() {
        return name;
    }
}
