/*
 * Exposes built modules as enum constants. Each constant passes every interface call, including
 * listener registration, straight to its wrapped RModule, so the constant shares that model's
 * listeners and its record of loaded engines.
 */
package org.util.r2.module;

import java.beans.PropertyChangeListener;
import java.util.List;

import org.util.r2.packages.RPackage;
import org.util.r2.packages.RUtilPackages;

/**
 * Utility modules. Each constant forwards every call to its built RModule.
 */
public enum RUtilModules implements RModule {

    /**
     * UTIL has no sub-modules or scripts, only the R_UTILS package, so loading it just loads that
     * package.
     */
    UTIL(RModuleBuilder.getRModuleBuilder().name("Util").packages(RUtilPackages.R_UTILS).build());

    private final RModule rModule;

    RUtilModules(RModule rModule) {
        this.rModule = rModule;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        rModule.addPropertyChangeListener(listener);
    }

    @Override
    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        rModule.addPropertyChangeListener(property, listener);
    }

    @Override
    public String getName() {
        return rModule.getName();
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners() {
        return rModule.getPropertyChangeListeners();
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners(String property) {
        return rModule.getPropertyChangeListeners(property);
    }

    @Override
    public List<RModule> getRModules() {
        return rModule.getRModules();
    }

    @Override
    public List<RPackage> getRPackages() {
        return rModule.getRPackages();
    }

    @Override
    public List<String> getRScripts() {
        return rModule.getRScripts();
    }

    @Override
    public boolean isEnabled() {
        // For UTIL this is whether the R_UTILS package is installed.
        return rModule.isEnabled();
    }

    @Override
    public void load() throws Exception {
        // Delegates, so the once-per-engine check lives in the wrapped model.
        rModule.load();
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        rModule.removePropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
        rModule.removePropertyChangeListener(property, listener);
    }
}
