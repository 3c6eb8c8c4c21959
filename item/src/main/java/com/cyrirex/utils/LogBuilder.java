package com.cyrirex.utils;

/**
 * Builds one log line from values separated by a tab, e.g. 5, 123, 1 gives "5\t123\t1".
 */
public class LogBuilder {

	private static final String SEPARATOR = "\t";

	private StringBuffer text = new StringBuffer();

	public LogBuilder append(Object value) {
		if (text.length() > 0) {
			text.append(SEPARATOR);
		}
		text.append(value);
		return this;
	}

	public String getLogText() {
		return text.toString();
	}
}
