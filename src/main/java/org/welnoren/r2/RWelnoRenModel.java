/*
 * Spring component, active only under the R profile and created on first request, that gathers the
 * R modules and packages the application uses. The built-in lists live in a nested holder class,
 * computed once when that class loads and shaped by whether GeoVIT is enabled. Plugin lists are
 * appended to them on each call once setRWelnoRenPlugins has supplied plugins. The model also
 * holds the initialized flag, announced to listeners through property change events, and a UTF-8
 * output stream model.
 */
package org.welnoren.r2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.jgoodies.binding.beans.Model;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.welnoren.model2.algorithm.geovit.GeoVITPreferences;
import org.welnoren.r2.model2.process.geovit.module.RGeoVITModule;
import org.welnoren.r2.model2.process.geovit.packages.RGeoVITPackages;
import org.welnoren.r2.module.RWelnoRenModules;
import org.welnoren.r2.packages.RWelnoRenPackages;
import org.welnoren.r2.plugins.RWelnoRenPlugins;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;
import org.util.io.stream.OutputStreamModel;
import org.util.r2.module.RModule;
import org.util.r2.packages.RPackage;
import org.util.r2.packages.rengine.REnginePackage;
import org.util.r2.packages.rengine.rjava.RJavaPackageModel;

@Component(RWelnoRenBeans.R_WELNOREN_BEAN)
@Profile("R")
@Lazy
public class RWelnoRenModel extends Model implements RWelnoRen {

    private boolean initialized = false;
    /**
     * Reading this field loads LazyHolder when the model is constructed. GeoVITPreferences is
     * therefore consulted then, and the built-in lists stay fixed afterwards.
     */
    private final REnginePackage rEnginePackage = LazyHolder.R_JAVA_PACKAGE;
    private RWelnoRenPlugins rWelnoRenPlugins;
    private final OutputStreamModel outputStreamModel = new OutputStreamModel(StandardCharsets.UTF_8);

    public List<RModule> getRModules() {
        // Without plugins, only the built-in modules are returned. Each call builds a fresh
        // immutable copy, so lists already handed out never change. Example: with GeoVIT enabled
        // and one plugin module, the result is the GeoVIT module, then the WelnoRen modules, then
        // the plugin module.
        final List<RModule> pluginsRModules = rWelnoRenPlugins != null ? rWelnoRenPlugins.getRModules() : ImmutableList.of();
        return ImmutableList.copyOf(Iterables.concat(LazyHolder.R_MODULES, pluginsRModules));
    }

    public List<RPackage> getRPackages() {
        // Same merge for packages: rJava first, then the WelnoRen packages, the GeoVIT packages if
        // enabled, and finally any plugin packages.
        final List<RPackage> pluginsRPackages = rWelnoRenPlugins != null ? rWelnoRenPlugins.getRPackages() : ImmutableList.of();
        return ImmutableList.copyOf(Iterables.concat(LazyHolder.R_PACKAGES, pluginsRPackages));
    }

    public void setInitialized(boolean initialized) {
        boolean oldValue = this.initialized;
        this.initialized = initialized;
        // Listeners registered for PROPERTY_INITIALIZED learn the change here. The old value is
        // captured before assignment so that the event carries both states.
        firePropertyChange(RWelnoRen.PROPERTY_INITIALIZED, oldValue, initialized);
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public REnginePackage getREnginePackage() {
        return rEnginePackage;
    }

    @Override
    public void setRWelnoRenPlugins(RWelnoRenPlugins rWelnoRenPlugins) {
        this.rWelnoRenPlugins = rWelnoRenPlugins;
    }

    public OutputStreamModel getOutputStreamModel() {
        return outputStreamModel;
    }

    /**
     * Initialization-on-demand holder: its static fields are computed once, in declaration order,
     * when the class is first used, and the JVM guards that step against concurrent use.
     */
    private static class LazyHolder {
        /**
         * Must be declared before R_PACKAGES. Otherwise getRWelnoRenPackages would read null and
         * ImmutableList.copyOf would throw.
         */
        private static final REnginePackage R_JAVA_PACKAGE = new RJavaPackageModel();
        /**
         * Order: rJava package, then WelnoRen packages, then GeoVIT packages.
         */
        private static final List<RPackage> R_PACKAGES = GeoVITPreferences.isGeoVITEnabled() ?
                ImmutableList.copyOf(Iterables.concat(getRWelnoRenPackages(), RGeoVITPackages.GEOVIT_RPACKAGES))
                :
                ImmutableList.copyOf(getRWelnoRenPackages());
        /**
         * The GeoVIT module goes ahead of the WelnoRen modules.
         */
        private static final List<RModule> R_MODULES = GeoVITPreferences.isGeoVITEnabled() ?
                ImmutableList.copyOf(Iterables.concat(ImmutableList.of(RGeoVITModule.GEOVIT), RWelnoRenModules.WELNOREN_RMODULES))
                :
                RWelnoRenModules.WELNOREN_RMODULES;

        /**
         * Returns a lazy concatenation with rJava first. The callers above copy it into immutable
         * lists, so the view is never kept.
         */
        private static Iterable<RPackage> getRWelnoRenPackages() {
            return Iterables.concat(ImmutableList.of(R_JAVA_PACKAGE), RWelnoRenPackages.WELNOREN_RPACKAGES);
        }
    }
}
