package com.cyrirex.item.exception;

/**
 * Why an item schedule operation was refused.
 */
public enum ItemTF8OperateErrorCode {
	/** 排期时间不合法 */
	ITEMTF8_TIME_PERIOD,
	/** 排期时间或比例不允许修改 */
	ITEMTF8_TIME_RATE_MODIFY
}
