package com.cyrirex.common.utils;

import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

/**
 * Date checks used across the item center.
 */
public class Tf8DateUtils {

	/**
	 * True when more than the given minutes have passed since the timestamp (epoch milliseconds, a
	 * Long or a Date). A missing timestamp counts as long past.
	 */
	public static boolean moreThanMinutes(Object timeStamp, int minutes) {
		long time;
		if (timeStamp instanceof Date) {
			time = ((Date) timeStamp).getTime();
		} else if (timeStamp instanceof Number) {
			time = ((Number) timeStamp).longValue();
		} else {
			return true;
		}
		return System.currentTimeMillis() - time > minutes * 60L * 1000L;
	}

	/** True when both dates fall on the same calendar day; a null date gives false. */
	public static boolean isSameDay(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			return false;
		}
		return DateUtils.isSameDay(date1, date2);
	}
}
