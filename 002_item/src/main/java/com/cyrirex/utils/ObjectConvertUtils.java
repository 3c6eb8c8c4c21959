package com.cyrirex.utils;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Copies bean properties between objects.
 */
public class ObjectConvertUtils {

	/**
	 * Copies every property that source can read and target can write from source onto target.
	 * With ignoreNull, a null value on source leaves the target's value as it is.
	 */
	public static void copyProperties(Object source, Object target, boolean ignoreNull) {
		try {
			BeanInfo targetInfo = Introspector.getBeanInfo(target.getClass());
			for (PropertyDescriptor targetProperty : targetInfo.getPropertyDescriptors()) {
				if (targetProperty.getWriteMethod() == null) {
					continue;
				}
				PropertyDescriptor sourceProperty = findProperty(source.getClass(), targetProperty.getName());
				if (sourceProperty == null || sourceProperty.getReadMethod() == null
						|| !targetProperty.getPropertyType().isAssignableFrom(sourceProperty.getPropertyType())) {
					continue;
				}
				Object value = sourceProperty.getReadMethod().invoke(source);
				if (value == null && ignoreNull) {
					continue;
				}
				targetProperty.getWriteMethod().invoke(target, value);
			}
		} catch (Exception e) {
			throw new IllegalStateException("copy properties from " + source.getClass().getName() + " failed", e);
		}
	}

	private static PropertyDescriptor findProperty(Class<?> clazz, String name) throws Exception {
		for (PropertyDescriptor property : Introspector.getBeanInfo(clazz).getPropertyDescriptors()) {
			if (property.getName().equals(name)) {
				return property;
			}
		}
		return null;
	}
}
