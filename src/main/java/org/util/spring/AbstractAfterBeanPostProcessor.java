package org.util.spring;

import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * Post-processes, after their initialization, the beans of one type.
 */
public abstract class AbstractAfterBeanPostProcessor<T> implements BeanPostProcessor {

    private final Class<T> beanType;

    protected AbstractAfterBeanPostProcessor(Class<T> beanType) {
        this.beanType = beanType;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        return beanType.isInstance(bean) ? postProcessAfterBeanInitialization(beanType.cast(bean)) : bean;
    }

    /**
     * @return the bean to use in place of the given one
     */
    protected abstract T postProcessAfterBeanInitialization(T bean);
}
