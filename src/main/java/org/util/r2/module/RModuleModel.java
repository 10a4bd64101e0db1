/*
 * Holds a module's sub-modules, packages and script paths and loads them into the engine bean.
 * Each engine it has finished loading is recorded, so later load calls for that engine return at
 * once. Loading runs through sub-modules first, then packages, then classpath scripts.
 */
package org.util.r2.module;

import com.google.common.io.Resources;
import com.jgoodies.binding.beans.Model;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import lombok.Getter;

import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r2.packages.RPackage;
import org.util.r2.packages.exception.RPackageException;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;

/**
 * An RModule that remembers the engines it has been loaded in.
 */
@Getter
public class RModuleModel extends Model implements RModule {

    private final String name;

    private final List<RModule> rModules;

    private final List<RPackage> rPackages;

    private final List<String> rScripts;

    /**
     * Weak keys: an engine that is otherwise unreachable drops out of the set instead of being
     * kept alive by it.
     */
    @Getter(lombok.AccessLevel.NONE)
    private final Set<REngine> loadedREngines = Collections.newSetFromMap(new WeakHashMap<>());

    public RModuleModel(String name, List<RModule> rModules, List<RPackage> rPackages, List<String> rScripts) {
        this.name = name;
        this.rModules = rModules;
        this.rPackages = rPackages;
        this.rScripts = rScripts;
    }

    @Override
    public boolean isEnabled() {
        // Packages are checked before sub-modules; a failed package query counts as not enabled.
        try {
            for (RPackage rPackage : rPackages) {
                if (!rPackage.isInstalled()) {
                    return false;
                }
            }
        } catch (RPackageException e) {
            return false;
        }
        return rModules.stream().allMatch(RModule::isEnabled);
    }

    @Override
    public synchronized void load() throws Exception {
        final REngine rEngine = REngineBeanProvider.getREngineBean();
        // The engine is recorded only after every step succeeds, so a failed load is retried in
        // full on the next call.
        if (loadedREngines.contains(rEngine)) {
            return;
        }
        for (RModule rModule : rModules) {
            // Each sub-module looks up the same engine bean itself and skips the work if it
            // already loaded there.
            rModule.load();
        }
        for (RPackage rPackage : rPackages) {
            rPackage.load(rEngine);
        }
        for (String rScript : rScripts) {
            final String text = Resources.toString(Resources.getResource(rScript), StandardCharsets.UTF_8);
            try {
                REngineUtils.safeEval(rEngine, text);
            } catch (Exception e) {
                // The message names the module and the script, so the failing script can be found.
                throw new REngineException(rEngine, String.format("Module %s, script %s: %s", name, rScript, e.getMessage()), e);
            }
        }
        loadedREngines.add(rEngine);
    }

    @Override
    public String toString() {
        return name;
    }
}
