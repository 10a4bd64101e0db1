package org.util.jgoodies.binding.beans;

import com.jgoodies.binding.beans.BeanUtils;
import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeListener;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A Model that can observe other beans and report any of their changes as a change of one of its own
 * properties.
 */
public class BeanModel extends Model {

    private final Map<Object, PropertyChangeListener> beanListeners = new IdentityHashMap<>();

    /**
     * From now on, any property change of bean fires a change of propertyName on this model, whose new
     * value is the bean.
     */
    protected void observeBean(Object bean, String propertyName) {
        final PropertyChangeListener listener = evt -> firePropertyChange(propertyName, null, bean);
        BeanUtils.addPropertyChangeListener(bean, listener);
        final PropertyChangeListener previous = beanListeners.put(bean, listener);
        if (previous != null) {
            BeanUtils.removePropertyChangeListener(bean, previous);
        }
    }

    /**
     * Stops observing bean; does nothing when it is not observed.
     */
    protected void releaseBean(Object bean) {
        final PropertyChangeListener listener = beanListeners.remove(bean);
        if (listener != null) {
            BeanUtils.removePropertyChangeListener(bean, listener);
        }
    }
}
