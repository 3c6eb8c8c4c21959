/*
 * Holds an operator name per thread, so each thread sees only its own value, which is null until
 * set.
 */
package com.cyrirex.item.common.local;

public class ItemTF8SyncThreadLocal {
	/** 商品操作人员 */
	public static ThreadLocal<String> operator = new ThreadLocal<String>();
}
