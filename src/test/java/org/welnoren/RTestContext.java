/*
 * Starts the R application context at most once and hands it, its REngine bean and the RWelnoRen
 * bean to every test. The first call to getContext does the start-up, and the other accessors go
 * through it so the engine exists before it is fetched.
 */
package org.welnoren;

import org.rosuda.REngine.REngine;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.util.r2.rengine.REngineBeanProvider;
import org.welnoren.model2.algorithm.geovit.GeoVITPreferences;
import org.welnoren.r2.RWelnoRen;
import org.welnoren.r2.RWelnoRenBeans;
import org.welnoren.r2.RWelnoRenStart;

/**
 * The one context, engine and loaded modules (GeoVIT's included) that all tests of the forked JVM share.
 */
public final class RTestContext {

    private static AnnotationConfigApplicationContext context;

    private RTestContext() {
    }

    /**
     * This is synchronized so that two tests calling it at once cannot both see null and start two
     * contexts.
     */
    public static synchronized AnnotationConfigApplicationContext getContext() throws Exception {
        if (context == null) {
            // The GeoVIT property is set before start so that the context comes up with that
            // module enabled.
            System.setProperty(GeoVITPreferences.PROPERTY_ENABLED, "true");
            context = RWelnoRenStart.start();
        }
        return context;
    }

    public static REngine getREngine() throws Exception {
        // The result is discarded; the call only ensures the engine bean has been created by
        // start-up before it is looked up.
        getContext();
        return REngineBeanProvider.getREngineBean();
    }

    public static RWelnoRen getRWelnoRen() throws Exception {
        return getContext().getBean(RWelnoRenBeans.R_WELNOREN_BEAN, RWelnoRen.class);
    }
}
