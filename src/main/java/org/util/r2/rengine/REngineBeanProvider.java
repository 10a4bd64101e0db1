/*
 * Fetches the REngine bean "rEngine" from Spring, throwing IllegalStateException before the
 * context is set.
 */
package org.util.r2.rengine;

import org.rosuda.REngine.REngine;
import org.util.spring.BeanProvider;

public class REngineBeanProvider {

    public static final String R_ENGINE_BEAN = "rEngine";

    private REngineBeanProvider() {
    }

    public static REngine getREngineBean() {
        return BeanProvider.getBean(R_ENGINE_BEAN, REngine.class);
    }
}
