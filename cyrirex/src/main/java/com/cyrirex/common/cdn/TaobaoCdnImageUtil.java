package com.cyrirex.common.cdn;

/**
 * Moves Taobao image URLs from the old taobaocdn hosts to the alicdn hosts that serve the same
 * paths.
 */
public class TaobaoCdnImageUtil {

	/**
	 * "http://img01.taobaocdn.com/bao/x.jpg" gives "http://img.alicdn.com/bao/x.jpg"; other hosts
	 * and null come back as given.
	 */
	public static String tbcdn2alicdn(String url) {
		if (url == null) {
			return null;
		}
		return url.replaceFirst("^(https?:)?//(img|gi)\\d*\\.(taobaocdn|tbcdn)\\.(com|cn)/", "$1//img.alicdn.com/");
	}
}
