/*
 * An ItemTF8 time-period failure: both constructors fix errorCode to ITEMTF8_TIME_PERIOD, and the
 * second also stores a remark, which getRemark then returns.
 */
package com.cyrirex.item.exception;

public class ItemTF8InvalidTimeException extends ItemTF8OperationException {
	private static final long serialVersionUID = 975079089182514904L;

	
	public ItemTF8InvalidTimeException() {
		super();
		this.errorCode = ItemTF8OperateErrorCode.ITEMTF8_TIME_PERIOD;
	}
	 
	public ItemTF8InvalidTimeException(String remark) {
		super();
		this.errorCode = ItemTF8OperateErrorCode.ITEMTF8_TIME_PERIOD;
		this.remark = remark;
	}
	
}
