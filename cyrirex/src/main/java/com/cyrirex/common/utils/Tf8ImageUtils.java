package com.cyrirex.common.utils;

/**
 * Image URL helpers.
 */
public class Tf8ImageUtils {

	/**
	 * Drops a size suffix that Taobao's image service appends to the original image, e.g.
	 * "a.jpg_310x310.jpg" gives "a.jpg". Other URLs come back as given; null gives null.
	 */
	public static String getRawImageUrl(String url) {
		if (url == null) {
			return null;
		}
		return url.replaceFirst("(\\.(?i:jpg|jpeg|png|gif|webp))_[^/]*$", "$1");
	}
}
