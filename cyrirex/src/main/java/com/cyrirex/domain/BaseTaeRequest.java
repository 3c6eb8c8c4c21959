package com.cyrirex.domain;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.TaobaoResponse;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base of the project's own TAE requests. The parameters sent are the subclass's readable bean
 * properties with a value, named in snake case (numIids is sent as num_iids).
 */
public abstract class BaseTaeRequest<T extends TaobaoResponse> implements TaobaoRequest<T> {

	/** Properties of the request itself, not parameters. */
	private static final Set<String> NOT_PARAMS = new HashSet<String>(Arrays.asList("class", "apiMethodName",
			"responseClass", "taeApiPath", "textParams"));

	/**
	 * The path of the TAE service that answers this request.
	 */
	public abstract String getTaeApiPath();

	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		BeanInfo info;
		try {
			info = Introspector.getBeanInfo(getClass());
		} catch (IntrospectionException e) {
			throw new IllegalStateException("cannot read the properties of " + getClass().getName(), e);
		}
		for (PropertyDescriptor property : info.getPropertyDescriptors()) {
			Method getter = property.getReadMethod();
			if (getter == null || NOT_PARAMS.contains(property.getName())) {
				continue;
			}
			Object value;
			try {
				value = getter.invoke(this);
			} catch (Exception e) {
				throw new IllegalStateException("cannot read " + property.getName() + " of " + getClass().getName(), e);
			}
			if (value != null) {
				params.put(toSnakeCase(property.getName()), value.toString());
			}
		}
		return params;
	}

	private static String toSnakeCase(String name) {
		StringBuffer buffer = new StringBuffer();
		for (char c : name.toCharArray()) {
			if (Character.isUpperCase(c)) {
				buffer.append('_').append(Character.toLowerCase(c));
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
