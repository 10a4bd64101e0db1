/*
 * Turns a histogram bin setting into the text of an R breaks argument by visiting the bin object.
 * After accept, get returns the generated string. get returns null if no visit has happened yet,
 * and Custom bins throw UnsupportedOperationException.
 */
package org.welnoren.r2.model2.process.histogram;

import java.util.function.Supplier;

import org.welnoren.model2.algorithm.histogram.bin.BinAdapter;
import org.welnoren.model2.algorithm.histogram.bin.custom.Custom;
import org.welnoren.model2.algorithm.histogram.bin.equal.count.EqualCount;
import org.welnoren.model2.algorithm.histogram.bin.equal.width.EqualWidth;
import org.welnoren.model2.algorithm.histogram.bin.sturges.Sturges;
import org.util.lang.string.StringUtils;

public class BreaksSupplier extends BinAdapter implements Supplier<String> {

    private String breaks;

    public BreaksSupplier() {
    }

    public String get() {
        return breaks;
    }

    @Override
    public void visit(Custom custom) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visit(EqualCount equalCount) {
        int binSize = equalCount.getBinSize();
        // For a bin size of 4 this gives "function(x) quantile(x, 0:4/4)", which returns five
        // breaks at the 0, 25, 50, 75 and 100 percent quantiles.
        breaks = String.format("function(x) quantile(x, 0:%d/%d)", binSize, binSize);
    }

    @Override
    public void visit(EqualWidth equalWidth) {
        int binSize = equalWidth.getBinSize();
        // For a bin size of 4 this gives length.out = 4 + 1, so R returns five evenly spaced
        // points from the minimum to the maximum.
        breaks = String.format("function(x) seq(min(x), max(x), length.out = %d + 1)", binSize);
    }

    @Override
    public void visit(Sturges sturges) {
        // Yields the quoted rule name rather than a function, the form R's hist accepts for a
        // named break rule.
        breaks = StringUtils.getQuoted("Sturges");
    }
}
