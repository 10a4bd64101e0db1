/*
 * Tests the start-up of the R side of the application. The first test checks that every module is
 * enabled, each package is loaded, key R objects exist, R console output reaches the output model,
 * and re-initializing fires the initialized property as true. The second test checks that a module
 * loads its dependency modules first and loads each only once per engine.
 */
package org.welnoren.r2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.rosuda.REngine.REngine;
import org.util.r2.module.RModule;
import org.util.r2.module.RModuleBuilder;
import org.util.r2.packages.RPackage;
import org.welnoren.RTestContext;
import org.welnoren.r2.model2.process.geovit.module.RGeoVITModule;

class RWelnoRenStartTest {

    @Test
    void startLoadsEveryModuleAndPackageAndFiresInitialized() throws Exception {
        final RWelnoRen rWelnoRen = RTestContext.getRWelnoRen();
        final REngine rEngine = RTestContext.getREngine();
        // The shared context has already started the application, so these checks run on the
        // started state.
        assertTrue(rWelnoRen.isInitialized());
        assertTrue(rWelnoRen.getRModules().contains(RGeoVITModule.GEOVIT));
        for (RModule rModule : rWelnoRen.getRModules()) {
            assertTrue(rModule.isEnabled(), rModule.getName());
            for (RPackage rPackage : rModule.getRPackages()) {
                assertTrue(rPackage.isLoaded(rEngine), rPackage.getName());
            }
        }
        // In R, the conjunction of the three exists() calls gives TRUE, which asInteger reads as
        // 1.
        assertTrue(rEngine.parseAndEval("exists('geovit_process') && exists('Attribute') && exists('welnoren_interpolation')").asInteger() == 1);
        rEngine.parseAndEval("cat('to the console')");
        // Text that R writes with cat must arrive in the output stream model.
        assertTrue(rWelnoRen.getOutputStreamModel().getText().contains("to the console"));

        final List<PropertyChangeEvent> events = new ArrayList<>();
        rWelnoRen.addPropertyChangeListener(RWelnoRen.PROPERTY_INITIALIZED, events::add);
        // Resetting to false first makes initialize fire a change back to true.
        rWelnoRen.setInitialized(false);
        RWelnoRenStart.initialize(rWelnoRen);
        // Only the last event is checked, since initialize may fire more than once.
        assertEquals(Boolean.TRUE, events.get(events.size() - 1).getNewValue());
    }

    @Test
    void moduleLoadsItsModulesFirstAndEachOncePerEngine() throws Exception {
        final REngine rEngine = RTestContext.getREngine();
        final RModule first = RModuleBuilder.getRModuleBuilder().name("first").scripts(ImmutableList.of("module/first.R")).build();
        final RModule second = RModuleBuilder.getRModuleBuilder().name("second").modules(first)
                .scripts(ImmutableList.of("module/second.R")).build();
        try {
            second.load();
            second.load();
            first.load();
            // The trace shows first's script ran before second's, and that the repeated loads of
            // both ran neither script again.
            assertArrayEquals(new String[]{"first", "second"}, rEngine.parseAndEval("module_trace").asStrings());
        } finally {
            // Removing the trace keeps later tests of the shared engine from seeing it.
            rEngine.parseAndEval("rm(module_trace)");
        }
    }
}
