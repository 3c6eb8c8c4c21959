package com.cyrirex.common.utils;

import org.apache.commons.lang.StringUtils;

/**
 * String checks used across the item center.
 */
public class Tf8StringUtils {

	/** True for null, "" and whitespace only. */
	public static boolean isBlank(String str) {
		return StringUtils.isBlank(str);
	}

	/** True for null and "" only. */
	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}
}
