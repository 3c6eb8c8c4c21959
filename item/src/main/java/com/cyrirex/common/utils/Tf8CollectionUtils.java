package com.cyrirex.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection helpers used across the item center.
 */
public class Tf8CollectionUtils {

	/**
	 * One page of a list, pages counted from 1: pageSize 10 and pageNo 2 give elements 10 to 19. A
	 * page past the end gives an empty list.
	 */
	public static <T> List<T> getList(List<T> list, int pageSize, int pageNo) {
		if (list == null) {
			return new ArrayList<T>(0);
		}
		int from = Math.max(pageNo - 1, 0) * pageSize;
		if (from >= list.size()) {
			return new ArrayList<T>(0);
		}
		int to = Math.min(from + pageSize, list.size());
		return new ArrayList<T>(list.subList(from, to));
	}
}
