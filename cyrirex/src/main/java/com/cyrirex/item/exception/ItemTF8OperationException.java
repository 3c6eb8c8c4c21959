/*
 * Unchecked base for ItemTF8 operation failures that carries an error code and a remark instead of
 * a message. Every constructor calls super() with no message, so getMessage returns null.
 * Subclasses assign the package-private fields directly.
 */
package com.cyrirex.item.exception;

public class ItemTF8OperationException extends RuntimeException {

	private static final long serialVersionUID = -2686356621546054183L;
	
	/**
	 * Stays null when the no-argument constructor is used and no subclass or setter assigns it.
	 */
	ItemTF8OperateErrorCode errorCode;
	
	String remark;
	
	public ItemTF8OperationException() {
		super();
	}
	
	public ItemTF8OperationException(ItemTF8OperateErrorCode errorCode) {
		super();
		this.errorCode = errorCode;
	}
	
	public ItemTF8OperationException(ItemTF8OperateErrorCode errorCode, String remark) {
		super();
		this.errorCode = errorCode;
		this.remark = remark;
	}

	public ItemTF8OperateErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(ItemTF8OperateErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
