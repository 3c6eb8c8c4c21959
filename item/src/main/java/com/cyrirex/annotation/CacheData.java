package com.cyrirex.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Caches the method's result in the default cache: namespace is the method name, key the
 * arguments not marked {@link IgnoreCache}. Null results are not cached.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheData {

	/** Seconds a cached result is kept. */
	int interval() default 300;
}
