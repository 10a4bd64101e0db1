/*
 * Wraps an R object, named by rVariable, that drives a yield process, and controls it by
 * evaluating R code strings on the shared REngine. The setters assign fields of that R object.
 * Setting the yield file also re-reads its yield_data_frame into a new feature source, fires a
 * property change, and releases the two child processes. The children wrap this object's
 * cleanup_process and interpolation_process fields. release and remove pass on to the children,
 * and remove also disposes of the feature source and the R variable. Checked exceptions are
 * rethrown unchecked through Lombok.sneakyThrow.
 */
package org.welnoren.r2.model2.process.geovit.yield;

import com.jgoodies.binding.beans.Model;

import java.io.File;

import lombok.Lombok;

import org.apache.commons.io.FilenameUtils;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.empty.EmptyFeatureSource;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.process.geovit.yield.YieldProcess;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameBuilder;
import org.welnoren.r2.model2.process.geovit.cleanup.RCleanupProcess;
import org.welnoren.r2.model2.process.geovit.interpolation.RInterpolationProcess;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.object.RObject;
import org.util.r.object.RObjectUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.r6.R6Variable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineBeanProvider;
import org.util.r2.rengine.REngineUtils;

/**
 * Extending the JGoodies Model supplies firePropertyChange, so listeners can observe the
 * "yieldFeatureSource" property.
 */
public class RYieldProcess extends Model implements RObject, YieldProcess {

    private final REngine rEngine;
    private final RVariable rVariable;

    /**
     * Not final because setYieldFile replaces it. After construction it always holds either an
     * EmptyFeatureSource or a built data frame source.
     */
    private FeatureSource yieldFeatureSource;

    private final RCleanupProcess cleanupProcess;
    private final RInterpolationProcess interpolationProcess;

    {
        // The instance initializer runs before the constructor body, so rEngine is already set
        // when the constructor reads the feature source and builds the child R6Variables.
        rEngine = REngineBeanProvider.getREngineBean();
    }

    public RYieldProcess(RVariable rVariable) {
        this.rVariable = rVariable;
        // Reads whatever yield_data_frame the R object holds at construction time; before a yield
        // file is set, this can be NULL and then yields an empty source.
        yieldFeatureSource = getRYieldFeatureSource();
        // Each child is given "yield" and an R6Variable that names a field of this object, passed
        // as the parent.
        cleanupProcess =
                new RCleanupProcess(
                        new R6Variable(
                                rEngine,
                                this,
                                "cleanup_process"
                        ),
                        "yield"
                );
        interpolationProcess =
                new RInterpolationProcess(
                        new R6Variable(
                                rEngine,
                                this,
                                "interpolation_process"
                        ),
                        "yield"
                );
    }

    /**
     * Evaluates "<temp> <- <var>$yield_data_frame". For example, with the variable named yp, R
     * runs "<temp> <- yp$yield_data_frame". A NULL result gives an empty Point source named
     * "yield-data". Otherwise the temporary variable is handed to a SpatialPointsDataFrameBuilder
     * under the same name.
     */
    private FeatureSource getRYieldFeatureSource() {
        try {
            String yieldFeatureSourceName = "yield-data";
            RVariable yieldDataFrameRVariable =
                    new RTemporaryVariable(rEngine, "yieldDataFrame");
            REXP rexpResult =
                    REngineUtils.parseAndEval(
                            rEngine,
                            String.format(
                                    "%s <- %s$yield_data_frame",
                                    yieldDataFrameRVariable.getName(),
                                    rVariable.getName()
                            )
                    );
            // The temporary variable is removed only on the NULL path, because on the other path
            // the built feature source is given that variable.
            if (rexpResult.isNull()) {
                yieldDataFrameRVariable.remove();
            }
            return
                    rexpResult.isNull() ?
                            new EmptyFeatureSource(yieldFeatureSourceName, Point.class) :
                            SpatialPointsDataFrameBuilder.
                                    getSpatialPointsDataFrameBuilder(rEngine).
                                    rVariable(yieldDataFrameRVariable).
                                    name(yieldFeatureSourceName).
                                    build();
        } catch (Throwable e) {
            // sneakyThrow rethrows the caught Throwable as-is without a throws clause; the throw
            // keyword only satisfies the compiler's return analysis.
            throw Lombok.sneakyThrow(e);
        }
    }

    /**
     * Calls the R object's release() first, then releases the cleanup child and then the
     * interpolation child.
     */
    public void release() {
        try {
            REngineUtils.parseAndEval(
                    rEngine,
                    String.format("%s$release()", rVariable.getName())
            );
            cleanupProcess.release();
            interpolationProcess.release();
        } catch (Throwable e) {
            throw Lombok.sneakyThrow(e);
        }
    }

    /**
     * The children are built on this object's variable, so they are removed first and the own R
     * variable is removed last.
     */
    public void remove() {
        cleanupProcess.remove();
        interpolationProcess.remove();
        RObjectUtils.removeObject(yieldFeatureSource);
        rVariable.remove();
    }

    /**
     * %s formats the double with Double.toString, so 0.5 becomes "yp$delay <- 0.5", and 1.0E7
     * stays in exponent form, which R also parses.
     */
    public void setDelay(double delay) {
        try {
            REngineUtils.parseAndEval(
                    rEngine,
                    String.format(
                            "%s$delay <- %s",
                            rVariable.getName(),
                            delay
                    )
            );
        } catch (Throwable e) {
            throw Lombok.sneakyThrow(e);
        }
    }

    /**
     * The int is written as plain digits, for example 12 gives "yp$swath_width <- 12".
     */
    public void setSwathWidth(int swathWidth) {
        try {
            REngineUtils.parseAndEval(
                    rEngine,
                    String.format(
                            "%s$swath_width <- %s",
                            rVariable.getName(),
                            swathWidth
                    )
            );
        } catch (Throwable e) {
            throw Lombok.sneakyThrow(e);
        }
    }

    public void setTrim(double trim) {
        try {
            REngineUtils.parseAndEval(
                    rEngine,
                    String.format(
                            "%s$trim <- %s",
                            rVariable.getName(),
                            trim
                    )
            );
        } catch (Throwable e) {
            throw Lombok.sneakyThrow(e);
        }
    }

    /**
     * The field is updated before the event fires, so listeners that call the getter see the new
     * source. The old source is removed only after notification, so listeners can still read it
     * while handling the event.
     */
    private void setYieldFeatureSource(FeatureSource yieldFeatureSource) {
        FeatureSource oldYieldFeatureSource = this.yieldFeatureSource;
        this.yieldFeatureSource = yieldFeatureSource;
        firePropertyChange("yieldFeatureSource", oldYieldFeatureSource, yieldFeatureSource);
        RObjectUtils.removeObject(oldYieldFeatureSource);
    }

    /**
     * A null file sends R NULL. Otherwise the path is converted to forward slashes and quoted, so
     * C:\data\y.csv becomes "C:/data/y.csv". After the assignment the feature source is rebuilt
     * from the new data frame, and both children are then released.
     */
    public void setYieldFile(File yieldFile) {
        try {
            String yieldPath =
                    yieldFile != null ?
                            StringUtils.getQuoted(FilenameUtils.separatorsToUnix(yieldFile.getPath())) :
                            "NULL";
            REngineUtils.parseAndEval(
                    rEngine,
                    String.format(
                            "%s$yield_file <- %s",
                            rVariable.getName(),
                            yieldPath
                    )
            );
            setYieldFeatureSource(getRYieldFeatureSource());
            cleanupProcess.release();
            interpolationProcess.release();
        } catch (Throwable e) {
            throw Lombok.sneakyThrow(e);
        }
    }

    public REngine getREngine() {
        return rEngine;
    }

    public RVariable getRVariable() {
        return rVariable;
    }

    public FeatureSource getYieldFeatureSource() {
        return yieldFeatureSource;
    }

    @Override
    public RCleanupProcess getCleanupProcess() {
        return cleanupProcess;
    }

    @Override
    public RInterpolationProcess getInterpolationProcess() {
        return interpolationProcess;
    }
}
