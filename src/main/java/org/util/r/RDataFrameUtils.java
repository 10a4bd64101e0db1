/*
 * Moves data frame columns between R and Java. addColumnsToDataFrame assigns named columns one at
 * a time. getRDataFrameDatas fetches all columns in one evaluation and converts each REXP into a
 * Java array. getRDataFrameVariables delegates to RExtractVariableUtils.
 */
package org.util.r;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Doubles;

import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPDouble;
import org.rosuda.REngine.REXPInteger;
import org.rosuda.REngine.REXPLogical;
import org.rosuda.REngine.REXPString;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.extract.RExtractVariableUtils;
import org.util.r2.rengine.REngineUtils;

public class RDataFrameUtils {

    private RDataFrameUtils() {
    }

    /**
     * df[['name']] &lt;- column, pairwise.
     */
    @SneakyThrows
    public static void addColumnsToDataFrame(REngine rEngine, RVariable dataFrame, Iterable<String> names,
            Iterable<RVariable> columns) {
        // Columns are consumed in step with names: more names than columns makes next() throw, and
        // extra columns are ignored.
        final Iterator<RVariable> column = columns.iterator();
        for (String name : names) {
            REngineUtils.safeEval(rEngine, String.format("%s[[%s]] <- %s", dataFrame.getName(),
                    StringUtils.getQuoted(name), column.next().getName()));
        }
    }

    /**
     * @return one array per column, indexed by row: Double (NA as NaN), Integer, String (factors by
     *         level) or Boolean, other NAs as null
     */
    @SneakyThrows
    public static List<Object[]> getRDataFrameDatas(REngine rEngine, RVariable dataFrame) {
        // Factors are converted to character vectors in R first, so they arrive as their level
        // labels instead of integer codes.
        final REXP columns = REngineUtils.safeEval(rEngine, String.format(
                "lapply(%s, function(v) if (is.factor(v)) as.character(v) else v)", dataFrame.getName()));
        final ImmutableList.Builder<Object[]> datas = ImmutableList.builder();
        for (Object column : columns.asList()) {
            datas.add(getColumnDatas((REXP) column));
        }
        return datas.build();
    }

    @SneakyThrows
    private static Object[] getColumnDatas(REXP column) {
        // Doubles are boxed as they are, so NA arrives as a NaN value, not null.
        if (column instanceof REXPDouble) {
            return Doubles.asList(column.asDoubles()).toArray();
        }
        final boolean[] na = column.isNA();
        // String columns reuse the array from asStrings; other types start with an all-null array
        // sized by the NA mask, so unhandled types come back all null.
        final Object[] datas = column instanceof REXPString ? column.asStrings() : new Object[na.length];
        if (column instanceof REXPInteger || column instanceof REXPLogical) {
            final int[] values = column.asIntegers();
            for (int i = 0; i < datas.length; i++) {
                // Logical TRUE is stored as 1, so logicals become Boolean and integers stay
                // Integer; NA rows stay null.
                datas[i] = na[i] ? null : column.isLogical() ? (values[i] == 1) : values[i];
            }
        }
        return datas;
    }

    /**
     * @return one variable per column, df[[1]] ... df[[ncol]], in the order of names(df)
     */
    public static List<RVariable> getRDataFrameVariables(REngine rEngine, RVariable dataFrame) {
        return RExtractVariableUtils.getRExtractVariables(rEngine, dataFrame);
    }
}
