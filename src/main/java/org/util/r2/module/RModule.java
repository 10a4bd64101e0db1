package org.util.r2.module;

import com.jgoodies.common.bean.ObservableBean2;

import java.util.List;

import org.util.object.Named;
import org.util.r2.packages.RPackage;

/**
 * A set of R scripts with the modules and packages they need.
 */
public interface RModule extends ObservableBean2, Named {

    /**
     * @return the modules to load before this one
     */
    List<RModule> getRModules();

    List<RPackage> getRPackages();

    /**
     * @return classpath resource paths of the scripts, sourced in this order
     */
    List<String> getRScripts();

    /**
     * @return whether its modules are enabled and its packages installed
     */
    boolean isEnabled();

    /**
     * Loads, in the "rEngine" bean and once per engine, the modules, then the packages, then the scripts.
     */
    void load() throws Exception;
}
