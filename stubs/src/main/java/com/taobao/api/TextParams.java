// Stands in for the Taobao open platform SDK: the parameter map a request sends.
package com.taobao.api;

import java.util.LinkedHashMap;

/**
 * Request parameters in the order they were added; null values are not sent.
 */
public class TextParams extends LinkedHashMap<String, String> {

	private static final long serialVersionUID = 2735941254377315095L;

	public TextParams putValue(String name, Object value) {
		if (value != null) {
			put(name, value.toString());
		}
		return this;
	}
}
