// Stands in for the Taobao open platform SDK: the exception a client throws when a call cannot be made.
package com.taobao.api;

/**
 * Thrown when a call does not reach the platform or its answer cannot be read. Errors the platform
 * itself reports come back as an unsuccessful response instead.
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 4120475208512873517L;

	private String errCode;

	private String errMsg;

	public ApiException(String message) {
		super(message);
	}

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}

	public ApiException(String errCode, String errMsg) {
		super(errCode + ":" + errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
