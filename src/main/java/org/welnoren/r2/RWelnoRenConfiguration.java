package org.welnoren.r2;

import com.rits.cloning.Cloner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.fispro.fis.Fis;
import org.rosuda.REngine.JRI.JRIEngine;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineCallbacks;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.REngineOutputInterface;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.util.io.stream.OutputStreamModel;
import org.util.r2.rengine.REngineBeanProvider;

/**
 * The beans of the R layer that no class of it declares: the R engine, the Cloner and the FisPro systems.
 */
@Configuration
@Profile("R")
public class RWelnoRenConfiguration {

    /**
     * JRI allows one engine per process: created once, R's console output going to the output stream model of
     * rWelnoRen.
     */
    @Bean(REngineBeanProvider.R_ENGINE_BEAN)
    @Lazy
    public REngine rEngine(RWelnoRen rWelnoRen) throws REngineException {
        final REngine lastEngine = REngine.getLastEngine();
        if (lastEngine != null) {
            return lastEngine;
        }
        return JRIEngine.createEngine(new String[]{"--vanilla", "--silent", "--no-save"},
                new ConsoleCallbacks(rWelnoRen.getOutputStreamModel()), false);
    }

    @Bean
    public Cloner cloner() {
        return new Cloner();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public Fis fis(File file) throws IOException {
        return new Fis(file);
    }

    private static class ConsoleCallbacks implements REngineCallbacks, REngineOutputInterface {

        private final OutputStreamModel outputStreamModel;

        ConsoleCallbacks(OutputStreamModel outputStreamModel) {
            this.outputStreamModel = outputStreamModel;
        }

        @Override
        public void RWriteConsole(REngine rEngine, String text, int oType) {
            final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            outputStreamModel.write(bytes, 0, bytes.length);
        }

        @Override
        public void RShowMessage(REngine rEngine, String text) {
            RWriteConsole(rEngine, text, 1);
        }

        @Override
        public void RFlushConsole(REngine rEngine) {
            // The output stream model keeps every write at once: nothing to flush.
        }
    }
}
