/*
 * Tests the R fitting model, which reads and writes a variogram fitting held in an R object of
 * class "Fitting". One test builds a spherical fitting, changes each property and checks the
 * values, the R model code and the property events. The other test checks that an unknown model
 * code is rejected both when read and when replaced.
 */
package org.welnoren.r.model2.process.variogram.fitting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.RTestContext;
import org.welnoren.r.model2.process.variogram.fitting.method.RGaussian;
import org.welnoren.r.model2.process.variogram.fitting.method.RLinear;
import org.welnoren.r.model2.process.variogram.fitting.method.RSpherical;

class RFittingModelTest {

    @Test
    void buildsReadsAndWritesTheRFitting() throws Exception {
        REngine rEngine = RTestContext.getREngine();
        RVariable rVariable = RVariableFittingBuilder.getRVariableFittingBuilder(rEngine).rMethod(new RSpherical())
                .nugget(0.1).sill(2.5).a1(1.0E-10).build();
        RFittingModel fitting = RFittingBuilder.getRFittingBuilder(rEngine).rVariable(rVariable).build();
        assertEquals("Fitting", REngineUtils.safeEval(rEngine, "class(" + fitting.getName() + ")").asString());
        assertInstanceOf(RSpherical.class, fitting.getMethod());
        assertEquals(List.of(0.1, 2.5, 1.0E-10), List.of(fitting.getNugget(), fitting.getSill(), fitting.getA1()));

        List<PropertyChangeEvent> events = new ArrayList<>();
        fitting.addPropertyChangeListener(events::add);
        fitting.setMethod(new RGaussian());
        fitting.setNugget(0.2);
        // Infinity is set to check that a non-finite sill is stored and read back as is.
        fitting.setSill(Double.POSITIVE_INFINITY);
        fitting.setA1(1.0 / 3);
        // The R slot holds the short code "Gau" for the Gaussian method.
        assertEquals("Gau", REngineUtils.safeEval(rEngine, fitting.getName() + "@model").asString());
        assertEquals(List.of("method", "nugget", "sill", "a1"), events.stream().map(PropertyChangeEvent::getPropertyName).toList());
        assertInstanceOf(RGaussian.class, events.get(0).getNewValue());
        // The method event carries the spherical method as old value, so the old method is read
        // before it is replaced.
        assertInstanceOf(RSpherical.class, events.get(0).getOldValue());
        assertEquals(List.of(0.2, Double.POSITIVE_INFINITY, 1.0 / 3),
                events.stream().skip(1).map(PropertyChangeEvent::getNewValue).toList());
        assertEquals(List.of(0.2, Double.POSITIVE_INFINITY, 1.0 / 3), List.of(fitting.getNugget(), fitting.getSill(), fitting.getA1()));
        // Removes the fitting's R variable; it sits outside a finally, so a failed assertion
        // leaves it in the engine.
        fitting.remove();
    }

    @Test
    void refusesAnUnknownModelCode() throws Exception {
        REngine rEngine = RTestContext.getREngine();
        RFittingModel fitting = RFittingBuilder.getRFittingBuilder(rEngine)
                .rVariable(RVariableFittingBuilder.getRVariableFittingBuilder(rEngine).method("Mat").build()).build();
        // "Mat" has no Java method type here, so reading the method throws.
        assertThrows(UnsupportedOperationException.class, fitting::getMethod);
        // the old code is read first, so nothing is written
        assertThrows(UnsupportedOperationException.class, () -> fitting.setMethod(new RLinear()));
        // The R slot still holds "Mat", confirming the failed set wrote nothing.
        assertEquals("Mat", REngineUtils.safeEval(rEngine, fitting.getName() + "@model").asString());
        fitting.remove();
    }
}
