/*
 * A Spring post-processor that, before each bean's init callbacks run, sets every @Config field
 * that has a value in /config.properties and then calls the bean's @AfterConfig methods. The
 * properties are loaded once, in the constructor, and shared by all beans.
 */
package com.cyvolio.spring;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.springframework.beans.SimpleTypeConverter;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

/**
 * 给 bean 的 @Config 字段注入 /config.properties 中 "bean类名.字段名" 的值, 再调用其 @AfterConfig 方法
 */
@Component
public class ConfigProcessor implements BeanPostProcessor {

	/**
	 * Read only after construction.
	 */
	private final Properties config = new Properties();

	private final SimpleTypeConverter converter = new SimpleTypeConverter();

	public ConfigProcessor() throws IOException {
		// A missing file leaves the properties empty, so no field is set, but @AfterConfig methods
		// still run.
		try (InputStream in = ConfigProcessor.class.getResourceAsStream("/config.properties")) {
			if (in != null) {
				config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		}
	}

	@Override
	public Object postProcessBeforeInitialization(Object bean, String beanName) {
		Class<?> clazz = bean.getClass();
		// Inherited fields are covered too, but the key always uses the bean's runtime class name,
		// so a field timeout declared in Base on a Foo bean is looked up as Foo.timeout.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				String value = config.getProperty(clazz.getSimpleName() + "." + field.getName());
				// A field is set only when it is annotated and has a value, so unconfigured fields
				// keep their initial values.
				if (value != null && field.isAnnotationPresent(Config.class)) {
					ReflectionUtils.makeAccessible(field);
					// The value is trimmed before conversion, so " 30 " sets an int field to 30.
					ReflectionUtils.setField(field, bean, converter.convertIfNecessary(value.trim(), field.getType()));
				}
			}
		}
		// getUniqueDeclaredMethods includes superclass methods, so an inherited @AfterConfig
		// method also runs; each is invoked with no arguments, and this code sets no order among
		// them.
		for (Method method : ReflectionUtils.getUniqueDeclaredMethods(clazz)) {
			if (method.isAnnotationPresent(AfterConfig.class)) {
				ReflectionUtils.makeAccessible(method);
				ReflectionUtils.invokeMethod(method, bean);
			}
		}
		return bean;
	}
}
