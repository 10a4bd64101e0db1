/*
 * Builds a Distribution from an R histogram object. It first evaluates the variable, and a NULL
 * value returns an empty DefaultDistribution that ignores name. Otherwise it evaluates the
 * object's $breaks and $counts separately and wraps them as Java lists.
 */
package org.welnoren.r2.model2.process.histogram.distribution;

import com.google.common.primitives.Doubles;
import com.google.common.primitives.Ints;

import java.util.List;

import org.welnoren.model2.algorithm.histogram.distribution.DefaultDistribution;
import org.welnoren.model2.algorithm.histogram.distribution.Distribution;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r.variable.RVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.rengine.REngineUtils;

public class DistributionFactory {

    public static Distribution createDistribution(
            REngine rEngine,
            String name,
            RVariable rHistogram) throws REngineException, REXPMismatchException {
        REXP rexpHistogram =
                REngineUtils.parseAndEval(rEngine, rHistogram);
        if (rexpHistogram.isNull()) {
            return new DefaultDistribution();
        } else {
            // rConvert renders the variable as R source text so that $breaks and $counts can be
            // appended to it.
            REXP rexpBreaks =
                    REngineUtils.parseAndEval(
                            rEngine,
                            String.format(
                                    "%s$breaks",
                                    RConvertUtils.rConvert(rHistogram)
                            )
                    );
            REXP rexpCounts =
                    REngineUtils.parseAndEval(
                            rEngine,
                            String.format(
                                    "%s$counts",
                                    RConvertUtils.rConvert(rHistogram))
                    );
            // asDoubles and asIntegers throw REXPMismatchException when the R values cannot be
            // converted. Doubles.asList and Ints.asList return fixed-size list views backed by
            // those arrays.
            List<Double> breaks = Doubles.asList(rexpBreaks.asDoubles());
            List<Integer> counts = Ints.asList(rexpCounts.asIntegers());
            return new DefaultDistribution(name, breaks, counts);
        }
    }
}
