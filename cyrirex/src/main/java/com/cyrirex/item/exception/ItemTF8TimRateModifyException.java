/*
 * An unchecked ItemTF8 failure whose only constructor fixes errorCode to ITEMTF8_TIME_RATE_MODIFY
 * and leaves remark null.
 */
package com.cyrirex.item.exception;

public class ItemTF8TimRateModifyException extends ItemTF8OperationException{

	private static final long serialVersionUID = 2358845873441750427L;

	public ItemTF8TimRateModifyException() {
		super();
		this.errorCode = ItemTF8OperateErrorCode.ITEMTF8_TIME_RATE_MODIFY;
	}
}
