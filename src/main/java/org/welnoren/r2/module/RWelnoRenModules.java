/*
 * Lists the R modules of the application. Each constant wraps an RModule built once, at enum
 * initialization, by RModuleBuilder, with a display name, required R packages, optional R scripts
 * and optional prerequisite modules. Every RModule method simply forwards to that wrapped
 * instance, so names, listeners, enabled state and loading all live there. A constant can name
 * only constants declared above it as prerequisites, because a later one would be an illegal
 * forward reference. So the declaration order has to follow the dependencies.
 */
package org.welnoren.r2.module;

import com.google.common.collect.ImmutableList;

import java.beans.PropertyChangeListener;
import java.util.List;

import org.fispro.r.module.RFisProModules;
import org.fispro.r.packages.RFisProPackages;
import org.welnoren.i18n.WelnorenLocale;
import org.welnoren.r2.packages.RWelnoRenPackages;
import org.welnoren.r2.script.RWelnoRenScripts;
import org.util.r2.module.RModule;
import org.util.r2.module.RModuleBuilder;
import org.util.r2.module.RUtilModules;
import org.util.r2.packages.RPackage;
import org.util.r2.packages.RUtilPackages;

/**
 * Modules de WelnoRen
 */
public enum RWelnoRenModules implements RModule {
    /**
     * WELNOREN and SPATIAL use fixed names. The other constants look their names up through
     * WelnorenLocale once, when the enum is initialized, so a later change of locale does not
     * rename them.
     */
    WELNOREN(RModuleBuilder.getRModuleBuilder().name("WelnoRen")
            .packages(RUtilPackages.R_UTILS, RWelnoRenPackages.SP)
            .scripts(RWelnoRenScripts.WELNOREN_COMMON_RSCRIPTS).build()),
    SPATIAL(RModuleBuilder.getRModuleBuilder().name("Spatial")
            .packages(RWelnoRenPackages.SP, RWelnoRenPackages.SF, RWelnoRenPackages.RASTER)
            .scripts(RWelnoRenScripts.SPATIAL_RSCRIPTS).build()),
    /**
     * Uses the R6 package, as DATA_FUSION does.
     */
    HISTOGRAM(RModuleBuilder.getRModuleBuilder().name(WelnorenLocale.getWelnorenString("Histogram.text"))
            .packages(RWelnoRenPackages.R6)
            .scripts(RWelnoRenScripts.HISTOGRAM_RSCRIPTS)
            .build()),
    /**
     * FILTER sets only a package and no scripts or prerequisite modules.
     */
    FILTER(RModuleBuilder.getRModuleBuilder().name(WelnorenLocale.getWelnorenString("Filter.text"))
            .packages(RUtilPackages.R_UTILS).build()),
    /**
     * Declared before INTERPOLATION, which lists it as a prerequisite.
     */
    VARIOGRAM(RModuleBuilder.getRModuleBuilder().name(WelnorenLocale.getWelnorenString("Variogram.text"))
            .packages(RUtilPackages.R_UTILS, RWelnoRenPackages.GSTAT)
            .scripts(RWelnoRenScripts.VARIOGRAM_RSCRIPTS).build()),
    /**
     * Depends on WELNOREN and VARIOGRAM, so it must stay below both.
     */
    INTERPOLATION(RModuleBuilder.getRModuleBuilder().name(WelnorenLocale.getWelnorenString("Interpolation.text"))
            .modules(WELNOREN, VARIOGRAM)
            .packages(RUtilPackages.R_UTILS, RWelnoRenPackages.SP, RWelnoRenPackages.AUTOMAP)
            .scripts(RWelnoRenScripts.INTERPOLATION_RSCRIPTS).build()),
    /**
     * WELNOREN is listed both directly and through INTERPOLATION.
     */
    OPPORTUNITY_INDEX(RModuleBuilder.getRModuleBuilder().name(WelnorenLocale.getWelnorenString("OpportunityIndex.text"))
            .modules(RUtilModules.UTIL, WELNOREN, SPATIAL, INTERPOLATION)
            .packages(RUtilPackages.R_UTILS, RWelnoRenPackages.SP, RWelnoRenPackages.EBIMAGE)
            .scripts(RWelnoRenScripts.OPPORTUNITY_INDEX_RSCRIPTS).build()),
    /**
     * Mixes a prerequisite module and a package from the FisPro libraries with local ones. It
     * lists SP both directly and through its WELNOREN and SPATIAL prerequisites.
     */
    DATA_FUSION(RModuleBuilder.getRModuleBuilder().name(WelnorenLocale.getWelnorenString("DataFusion.text"))
            .modules(RFisProModules.FISPRO_MODULE, WELNOREN, SPATIAL)
            .packages(RUtilPackages.R_UTILS, RWelnoRenPackages.R6, RWelnoRenPackages.SP, RFisProPackages.FISPRO_PACKAGE,
                    RWelnoRenPackages.DATA_TREE, RWelnoRenPackages.NNLS, RWelnoRenPackages.FOREACH)
            .scripts(RWelnoRenScripts.DATA_FUSION_RSCRIPTS).build());

    /**
     * Holds an immutable copy of all eight constants in declaration order, taken when the enum is
     * initialized.
     */
    public static List<RModule> WELNOREN_RMODULES = ImmutableList.copyOf(RWelnoRenModules.values());

    /**
     * The built module that holds all state for this constant.
     */
    private final RModule rModule;

    @Override
    public void addPropertyChangeListener(PropertyChangeListener pl) {
        // Listeners are registered on the wrapped module, so they see its property changes.
        this.rModule.addPropertyChangeListener(pl);
    }

    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener pl) {
        this.rModule.addPropertyChangeListener(propertyName, pl);
    }

    @Override
    public String getName() {
        return this.rModule.getName();
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners() {
        return this.rModule.getPropertyChangeListeners();
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
        return this.rModule.getPropertyChangeListeners(propertyName);
    }

    @Override
    public List<RModule> getRModules() {
        return this.rModule.getRModules();
    }

    @Override
    public List<RPackage> getRPackages() {
        return this.rModule.getRPackages();
    }

    @Override
    public List<String> getRScripts() {
        return this.rModule.getRScripts();
    }

    @Override
    public boolean isEnabled() {
        // The enabled flag is read from the wrapped module each time.
        return this.rModule.isEnabled();
    }

    @Override
    public void load() throws Exception {
        // Any exception thrown by the wrapped load propagates unchanged.
        this.rModule.load();
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener pl) {
        this.rModule.removePropertyChangeListener(pl);
    }

    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener pl) {
        this.rModule.removePropertyChangeListener(propertyName, pl);
    }

    /**
     * Receives a module that is already fully built. Each constant gets its own instance.
     */
    private RWelnoRenModules(RModule rModule) {
        this.rModule = rModule;
    }
}
