package org.welnoren.r2;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.util.r2.module.RModule;

/**
 * Starts the R layer: the Spring context of profile "R" over org.welnoren and org.util, then every module of
 * rWelnoRen.
 */
public class RWelnoRenStart {

    public static final String PROFILE = "R";

    /**
     * @return the started context; its rWelnoRen bean is initialized
     */
    public static AnnotationConfigApplicationContext start() throws Exception {
        final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.getEnvironment().setActiveProfiles(PROFILE);
        context.scan("org.welnoren", "org.util");
        context.refresh();
        initialize(context.getBean(RWelnoRenBeans.R_WELNOREN_BEAN, RWelnoRen.class));
        return context;
    }

    /**
     * Loads every module of rWelnoRen (each one once per engine), then marks it initialized.
     */
    public static void initialize(RWelnoRen rWelnoRen) throws Exception {
        for (RModule rModule : rWelnoRen.getRModules()) {
            rModule.load();
        }
        rWelnoRen.setInitialized(true);
    }
}
