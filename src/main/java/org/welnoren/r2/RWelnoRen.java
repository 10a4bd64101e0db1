/*
 * Application-wide access point to R. It lists the R modules and packages, gives access to the R
 * engine package and an output stream model, accepts plugins that extend those lists, and holds an
 * observable initialized flag.
 */
package org.welnoren.r2;

import com.jgoodies.common.bean.ObservableBean2;

import java.util.List;

import org.welnoren.r2.plugins.RWelnoRenPlugins;
import org.util.io.stream.OutputStreamModel;
import org.util.r2.module.RModule;
import org.util.r2.packages.RPackage;
import org.util.r2.packages.rengine.REnginePackage;

public interface RWelnoRen extends ObservableBean2  {

    /**
     * Property name used in change events when the initialized flag is set.
     */
    String PROPERTY_INITIALIZED = "initialized";

    List<RModule> getRModules();

    List<RPackage> getRPackages();

    void setInitialized(boolean initialized);

    boolean isInitialized();

    REnginePackage getREnginePackage();

    /**
     * The plugins supply the modules and packages appended after the built-in ones.
     */
    void setRWelnoRenPlugins(RWelnoRenPlugins rWelnoRenPlugins);

    OutputStreamModel getOutputStreamModel();
}
