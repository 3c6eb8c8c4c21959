package com.cyrirex.utils;

import java.beans.PropertyDescriptor;

import org.springframework.beans.BeanUtils;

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
			for (PropertyDescriptor targetProperty : BeanUtils.getPropertyDescriptors(target.getClass())) {
				if (targetProperty.getWriteMethod() == null) {
					continue;
				}
				PropertyDescriptor sourceProperty = BeanUtils.getPropertyDescriptor(source.getClass(), targetProperty.getName());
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
}
