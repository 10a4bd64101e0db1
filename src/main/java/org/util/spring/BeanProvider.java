package org.util.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Holds the application context for static bean lookups from code that Spring does not create.
 */
@Component
public class BeanProvider implements ApplicationContextAware {

    private static volatile ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    /**
     * @param args constructor arguments for a prototype bean; none to get the bean as it is defined
     */
    public static <T> T getBean(String name, Class<T> type, Object... args) {
        final ApplicationContext context = applicationContext;
        if (context == null) {
            throw new IllegalStateException(String.format("No application context for the bean '%s'", name));
        }
        return args.length == 0 ? context.getBean(name, type) : type.cast(context.getBean(name, args));
    }
}
