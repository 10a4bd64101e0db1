/*
 * Bean holding kriging settings, namely minimum and maximum neighbour counts, a maximum search
 * distance and a variogram model, whose setters fire property changes for bound views. The public
 * constructor caps the default nMax by the number of supplied locations, and setLocations later
 * updates only that cap. A private listener is attached to the current model so any change inside
 * it is re-announced as a change of all this bean's properties; setModel moves that listener to
 * the new model. getParameters puts the model's own parameter first, and validation is left
 * entirely to the model.
 */
package org.welnoren.r.interpolation.method.kriging;

import com.google.common.collect.Iterables;
import com.jgoodies.binding.beans.BeanUtils;
import com.jgoodies.binding.beans.Model;
import com.jgoodies.validation.ValidationResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import net.sf.jga.fn.Visitor;

import org.welnoren.i18n.WelnorenLocale;
import org.welnoren.model2.process.interpolation.method.Method;
import org.welnoren.r.interpolation.method.RInterpolationMethod;
import org.welnoren.r.interpolation.method.RInterpolationMethodVisitor;
import org.welnoren.r.interpolation.method.kriging.variogram.FileVariogramModel;
import org.welnoren.r.interpolation.method.kriging.variogram.Variogram;
import org.locationtech.jts.geom.Point;
import org.util.r.NamedParameter;
import org.util.r.Parameter;

@XStreamAlias(value = "kriging_method")
public class KrigingMethod extends Model implements Cloneable,
        RInterpolationMethod {

    /**
     * Forwards any property change of the variogram model as fireMultiplePropertiesChanged, so
     * bindings on this bean refresh even though none of its own fields changed.
     */
    private class ModelChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent e) {
            fireMultiplePropertiesChanged();
        }
    }

    @XStreamAlias(value = "n_min")
    int nMin = 1;
    @XStreamAlias(value = "n_max")
    int nMax;
    /**
     * Upper bound for nMax, equal to the location count; it is not persisted, so a restored
     * instance holds 0 until setLocations runs.
     */
    @XStreamOmitField
    int maxNMax;
    @XStreamAlias(value = "max_distance")
    double maxDistance = Double.POSITIVE_INFINITY;
    /**
     * Starts as an empty file-based model, so getModel is non-null after construction and the
     * listener has a target.
     */
    private Variogram model = new FileVariogramModel();
    @XStreamOmitField
    private ModelChangeListener modelChangeListener;

    public static final String PROPERTY_NMIN = "nMin";
    public static final String PROPERTY_NMAX = "nMax";
    public static final String PROPERTY_MAX_DISTANCE = "maxDistance";
    public static final String PROPERTY_MODEL = "model";

    private static final int DEFAULT_N_MAX = 100;

    /**
     * With 250 locations, maxNMax is 250 and nMax is min(100, 250) = 100; with 40 locations, nMax
     * is 40. The listener is attached before any setter runs.
     */
    public KrigingMethod(Iterable<Point> locations) {
        addModelChangeListener();
        setMaxNMax(Iterables.size(locations));
        setnMax(Math.min(DEFAULT_N_MAX, getMaxNMax()));
    }

    /**
     * Settings are copied through the setters, so this instance fires its own property events
     * while it has no subscribers yet.
     */
    private KrigingMethod(KrigingMethod original) {
        setnMin(original.getnMin());
        setnMax(original.getnMax());
        setMaxNMax(original.getMaxNMax());
        setMaxDistance(original.getMaxDistance());
        // The model is deep-copied through its clone, and setModel attaches the change listener to
        // the copy; when the original has no model, the copy gets no listener.
        if (original.getModel() != null) {
            setModel((Variogram) original.getModel().clone());
        }
    }

    public void accept(Visitor visitor) {
        if (visitor instanceof RInterpolationMethodVisitor) {
            ((RInterpolationMethodVisitor) visitor).visit(this);
        } else {
            visitor.visit(this);
        }
    }

    private void addModelChangeListener() {
        BeanUtils.addPropertyChangeListener(getModel(), getModelChangeListener());
    }

    @Override
    public Method clone() {
        return new KrigingMethod(this);
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public int getMaxNMax() {
        return maxNMax;
    }

    public Variogram getModel() {
        return model;
    }

    /**
     * Lazily creates a single listener and returns that same instance afterwards, so removal
     * matches the instance that was added.
     */
    private PropertyChangeListener getModelChangeListener() {
        if (modelChangeListener != null) {
            return modelChangeListener;
        } else {
            modelChangeListener = new ModelChangeListener();
            return modelChangeListener;
        }
    }

    @Override
    public String getName() {
        return WelnorenLocale.getWelnorenString("Kriging.text");
    }

    public int getnMax() {
        return nMax;
    }

    public int getnMin() {
        return nMin;
    }

    /**
     * The model parameter comes first, then nmin, nmax and maxdist; each getValue reads the
     * current field at call time.
     */
    @Override
    public Parameter[] getParameters() {
        return new Parameter[] {
                getModel().getParameter(),
                new NamedParameter("nmin") {

                    public String getValue(Object... parameters) {
                        // Integer counts go through Double.toString, so nMin 5 yields 5.0 rather
                        // than 5.
                        return Double.toString(getnMin());
                    }
                },
                new NamedParameter("nmax") {

                    public String getValue(Object... parameters) {
                        return Double.toString(getnMax());
                    }
                },
                new NamedParameter("maxdist") {

                    public String getValue(Object... parameters) {
                        // An infinite distance is written as Inf; otherwise 500 yields 500.0.
                        return Double.isInfinite(getMaxDistance()) ? "Inf"
                                : Double.toString(getMaxDistance());
                    }
                } };
    }

    private void removeModelChangeListener() {
        BeanUtils.removePropertyChangeListener(getModel(),
                getModelChangeListener());
    }

    /**
     * Only the cap changes here; an nMax already above the new count is left as it is.
     */
    public void setLocations(Iterable<Point> locations) {
        setMaxNMax(Iterables.size(locations));
    }

    public void setMaxDistance(double maxDistance) {
        double oldValue = this.maxDistance;
        this.maxDistance = maxDistance;
        firePropertyChange(PROPERTY_MAX_DISTANCE, oldValue, maxDistance);
    }

    private void setMaxNMax(int maxNMax) {
        this.maxNMax = maxNMax;
    }

    /**
     * Detaches the listener from the old model before replacing it and reattaches it afterwards,
     * so only the current model's changes are forwarded.
     */
    public void setModel(Variogram model) {
        removeModelChangeListener();
        Variogram oldValue = this.model;
        this.model = model;
        firePropertyChange(PROPERTY_MODEL, oldValue, model);
        addModelChangeListener();
    }

    public void setnMax(int nMax) {
        int oldValue = this.nMax;
        this.nMax = nMax;
        firePropertyChange(PROPERTY_NMAX, oldValue, nMax);
    }

    public void setnMin(int nMin) {
        int oldValue = this.nMin;
        this.nMin = nMin;
        firePropertyChange(PROPERTY_NMIN, oldValue, nMin);
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public ValidationResult validate() {
        return KrigingValidator.getInstance().validate(this);
    }
}
