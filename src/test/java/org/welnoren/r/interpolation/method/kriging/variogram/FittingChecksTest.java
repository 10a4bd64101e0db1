/*
 * Checks the kriging method's variogram checks, the converters that show a fitting's fields, and
 * the gstat variogram call that the kriging parameters produce. The first test goes from no
 * variogram, to a file, to an invalid fitting and then to a valid one. After each step it reads
 * back the error list.
 */
package org.welnoren.r.interpolation.method.kriging.variogram;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.validation.ValidationMessage;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.rosuda.REngine.REngine;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.RTestContext;
import org.welnoren.r.interpolation.method.kriging.KrigingMethod;
import org.welnoren.r.variogram.fitting.FittingModel;
import org.welnoren.r.variogram.fitting.method.A1Converter;
import org.welnoren.r.variogram.fitting.method.MethodConverter;
import org.welnoren.r.variogram.fitting.method.NuggetConverter;
import org.welnoren.r.variogram.fitting.method.SillConverter;
import org.welnoren.r.variogram.fitting.method.SphericalFittingMethod;

class FittingChecksTest {

    /**
     * This collects only the formatted error texts of the method's own validate.
     */
    private static List<String> errors(KrigingMethod kriging) {
        return kriging.validate().getErrors().stream().map(ValidationMessage::formattedText).toList();
    }

    @Test
    void krigingValidatesItsFileVariogram() {
        // No points are needed here, since only validation and events are tested.
        KrigingMethod kriging = new KrigingMethod(List.of());
        FileVariogramModel variogram = (FileVariogramModel) kriging.getModel();
        // A new kriging method has no variogram yet, and this is its only error.
        assertEquals(List.of("Select a variogram for kriging"), errors(kriging));
        // A change of the default variogram is a change of the method.
        List<PropertyChangeEvent> events = new ArrayList<>();
        kriging.addPropertyChangeListener(events::add);
        variogram.setFile(new File("variogram.xml"));
        // The listener is on the method, yet setting the file on its variogram model fires exactly
        // one event there.
        assertEquals(1, events.size());
        // Setting a file alone does not clear the error; the fitting below is what the check looks
        // at.
        assertEquals(List.of("Select a variogram for kriging"), errors(kriging));
        // The arguments are nugget -0.1, sill 0.0 and a1 100.0. The count of errors, not their
        // text, is checked, and the list is printed if the count is wrong.
        variogram.setFitting(new FittingModel(new SphericalFittingMethod(), -0.1, 0.0, 100.0));
        assertEquals(2, errors(kriging).size(), errors(kriging).toString());
        // With nugget 0.0 and sill 2.5 no message of any kind is left, so a zero nugget is
        // accepted while the sill must be above zero.
        variogram.setFitting(new FittingModel(new SphericalFittingMethod(), 0.0, 2.5, 100.0));
        assertFalse(kriging.validate().hasMessages());
    }

    @Test
    void convertersShowTheFittingOrNull() {
        // The ValueHolder stands in for whatever value model a form would bind the fitting to.
        ValueModel subject = new ValueHolder(new FittingModel(new SphericalFittingMethod(), 0.1, 2.5, 100.0));
        List<Function<ValueModel, ValueModel>> converters = List.of(SillConverter::new, NuggetConverter::new,
                A1Converter::new, MethodConverter::new);
        // Each converter picks one field of the fitting: sill 2.5, nugget 0.1, a1 100.0, and the
        // method shown by its name, "Spherical". Arrays.asList is used because the elements mix
        // doubles and a string.
        assertEquals(Arrays.asList(2.5, 0.1, 100.0, "Spherical"),
                converters.stream().map(c -> c.apply(subject).getValue()).toList());
        subject.setValue(null);
        // A null fitting makes every converter return null rather than throw.
        converters.forEach(c -> assertNull(c.apply(subject).getValue()));
    }

    @Test
    void theKrigingModelParameterIsAGstatVariogram() throws Exception {
        REngine rEngine = RTestContext.getREngine();
        KrigingMethod kriging = new KrigingMethod(List.of());
        ((FileVariogramModel) kriging.getModel()).setFitting(new FittingModel(new SphericalFittingMethod(), 0.1, 2.5, 100.0));
        // The first parameter evaluates to R source text. Because list(...)$model below finds it,
        // that text must be an argument named model.
        String call = kriging.getParameters()[0].evaluate();
        REngineUtils.safeEval(rEngine, "variogram <- list(" + call + ")$model");
        // In a gstat variogram the first row is the nugget and the second the spherical part. This
        // reads psill[1] = 0.1 as the nugget, psill[2] = 2.5 as the sill and range[2] = 100 as a1.
        assertEquals("Sph 0.1 2.5 100", REngineUtils.safeEval(rEngine,
                "paste(as.character(variogram$model[2]), variogram$psill[1], variogram$psill[2], variogram$range[2])").asString());
        // The helper variable is removed so it does not linger in the engine shared with other
        // tests.
        REngineUtils.safeEval(rEngine, "rm(variogram)");
    }
}
