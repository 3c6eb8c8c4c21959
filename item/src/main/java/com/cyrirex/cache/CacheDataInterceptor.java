package com.cyrirex.cache;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.annotation.IgnoreCache;
import com.cyrirex.domain.Cacheable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Date;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Serves {@link CacheData} methods from the default cache. Namespace is the method name; the key
 * joins the arguments not marked {@link IgnoreCache} with "_" (a null as "null", an enum by its
 * name, a date by its milliseconds, anything else by toString), so one long argument 12345 gives
 * "12345" and no arguments give "".
 * <p>
 * A held value is returned. Otherwise the method is called and a non-null result is held for the
 * annotation's interval, unless it is a {@link Cacheable} that is not cacheable. With
 * {@link CacheContext#refreshFlag} set the method is always called and its result overwrites the
 * held value, unless {@link CacheContext#onlyReadCache} is also set: then a held value is still
 * served. Redis failures are logged and the method result is used.
 */
public class CacheDataInterceptor implements MethodInterceptor {
	private static final Log log = LogFactory.getLog(CacheDataInterceptor.class);

	@Autowired
	private CacheManager cacheManager;

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		Method method = invocation.getMethod();
		if (invocation.getThis() != null) {
			method = AopUtils.getMostSpecificMethod(method, AopUtils.getTargetClass(invocation.getThis()));
		}
		CacheData cacheData = method.getAnnotation(CacheData.class);
		if (cacheData == null) {
			cacheData = invocation.getMethod().getAnnotation(CacheData.class);
		}
		if (cacheData == null) {
			return invocation.proceed();
		}

		String namespace = method.getName();
		String key = buildKey(method, invocation.getArguments());
		boolean refresh = CacheContext.isSet(CacheContext.refreshFlag);
		boolean onlyRead = CacheContext.isSet(CacheContext.onlyReadCache);

		if (!refresh || onlyRead) {
			try {
				Object held = cacheManager.getDefaultCache().get(namespace, key);
				if (held != null) {
					return held;
				}
			} catch (RuntimeException e) {
				log.error("Cache read failed for " + namespace + ":" + key + ", calling the method", e);
			}
		}

		Object result = invocation.proceed();
		try {
			if (isStorable(result)) {
				cacheManager.getDefaultCache().put(namespace, key, result, cacheData.interval());
			} else if (refresh) {
				// a reload that gives nothing to hold drops the old value
				cacheManager.getDefaultCache().remove(namespace, key);
			}
		} catch (RuntimeException e) {
			log.error("Cache write failed for " + namespace + ":" + key, e);
		}
		return result;
	}

	private static boolean isStorable(Object result) {
		if (result == null) {
			return false;
		}
		return !(result instanceof Cacheable) || ((Cacheable) result).isCacheable();
	}

	static String buildKey(Method method, Object[] args) {
		Annotation[][] paramAnnotations = method.getParameterAnnotations();
		StringBuilder key = new StringBuilder();
		boolean first = true;
		for (int i = 0; i < args.length; i++) {
			if (isIgnored(paramAnnotations[i])) {
				continue;
			}
			if (!first) {
				key.append('_');
			}
			first = false;
			key.append(keyPart(args[i]));
		}
		return key.toString();
	}

	private static boolean isIgnored(Annotation[] annotations) {
		for (Annotation annotation : annotations) {
			if (annotation instanceof IgnoreCache) {
				return true;
			}
		}
		return false;
	}

	private static String keyPart(Object arg) {
		if (arg instanceof Enum) {
			return ((Enum<?>) arg).name();
		}
		if (arg instanceof Date) {
			return String.valueOf(((Date) arg).getTime());
		}
		return String.valueOf(arg);
	}
}
