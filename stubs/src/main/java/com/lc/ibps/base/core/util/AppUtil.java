// Replacement of the outside framework class: static access to the running Spring context's beans and settings.
package com.lc.ibps.base.core.util;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

// A BeanFactoryPostProcessor is created before ordinary singletons, so beans may call getBean while being constructed.
// @PropertySource puts the settings file into the Environment (a property-placeholder alone does not).
@Component
@PropertySource(value = "classpath:ibps.properties", ignoreResourceNotFound = true)
public class AppUtil implements ApplicationContextAware, BeanFactoryPostProcessor {
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	@Override
	public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
		// nothing to change: implemented only for the early instantiation
	}

	public static <T> T getBean(Class<T> type) {
		if (context == null) {
			throw new IllegalStateException("Spring context not started");
		}
		return context.getBean(type);
	}

	public static String getProperty(String key, String defaultValue) {
		return context == null ? defaultValue : context.getEnvironment().getProperty(key, defaultValue);
	}

	public static <T> T getProperty(String key, Class<T> type, T defaultValue) {
		return context == null ? defaultValue : context.getEnvironment().getProperty(key, type, defaultValue);
	}
}
