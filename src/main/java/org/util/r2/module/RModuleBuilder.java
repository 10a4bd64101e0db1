/*
 * Collects a module's name, sub-modules, packages and script paths and turns them into an
 * RModuleModel; each list defaults to empty.
 */
package org.util.r2.module;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.util.r2.packages.RPackage;

public class RModuleBuilder {

    private String name;

    private List<RModule> rModules = ImmutableList.of();

    private List<RPackage> rPackages = ImmutableList.of();

    private List<String> rScripts = ImmutableList.of();

    private RModuleBuilder() {
    }

    public static RModuleBuilder getRModuleBuilder() {
        return new RModuleBuilder();
    }

    public RModuleBuilder name(String name) {
        this.name = name;
        return this;
    }

    public RModuleBuilder modules(RModule... rModules) {
        // Each call replaces the earlier list rather than appending to it; Guava's copyOf rejects
        // null elements.
        this.rModules = ImmutableList.copyOf(rModules);
        return this;
    }

    public RModuleBuilder packages(RPackage... rPackages) {
        this.rPackages = ImmutableList.copyOf(rPackages);
        return this;
    }

    public RModuleBuilder scripts(List<String> rScripts) {
        this.rScripts = ImmutableList.copyOf(rScripts);
        return this;
    }

    /**
     * Every build returns a new model with its own set of loaded engines; the name stays null if
     * it was never set.
     */
    public RModule build() {
        return new RModuleModel(name, rModules, rPackages, rScripts);
    }
}
