/*
 * Starts the R layer through RWelnoRenStart, prints the name of each loaded module and package,
 * then has R average a Java list. The context and the temporary R variable are both released on
 * exit.
 */
package org.welnoren.r2.example;

import com.google.common.collect.ImmutableList;

import org.rosuda.REngine.REngine;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.util.r.variable.RVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.module.RModule;
import org.util.r2.packages.RPackage;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.r2.RWelnoRen;
import org.welnoren.r2.RWelnoRenBeans;
import org.welnoren.r2.RWelnoRenStart;

/**
 * Starts the R layer, lists its modules and packages, and has R compute a value from data made here.
 */
public class RWelnoRenExample {

    public static void main(String[] args) throws Exception {
        // Try-with-resources closes the context, and with it its beans, when main ends or throws.
        try (AnnotationConfigApplicationContext context = RWelnoRenStart.start()) {
            final RWelnoRen rWelnoRen = context.getBean(RWelnoRenBeans.R_WELNOREN_BEAN, RWelnoRen.class);
            for (RModule rModule : rWelnoRen.getRModules()) {
                System.out.println("Module loaded: " + rModule.getName());
            }
            for (RPackage rPackage : rWelnoRen.getRPackages()) {
                System.out.println("Package: " + rPackage.getName());
            }
            // start() has already loaded every module, so the engine bean is ready to evaluate
            // here.
            final REngine rEngine = REngineBeanProvider.getREngineBean();
            final RTemporaryVariable values = new RTemporaryVariable(rEngine, "values");
            try {
                // R receives the values 2, 4 and 9, so mean gives (2 + 4 + 9) / 3 = 5.0.
                RVariableUtils.assignRVariable(rEngine, values, ImmutableList.of(2.0, 4.0, 9.0));
                System.out.println("Mean computed by R: "
                        + REngineUtils.safeEval(rEngine, String.format("mean(%s)", values.getName())).asDouble());
            } finally {
                // Removes the temporary R variable even if the evaluation throws, before the
                // context closes.
                values.remove();
            }
        }
    }
}
