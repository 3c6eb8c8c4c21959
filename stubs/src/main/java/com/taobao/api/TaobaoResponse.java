// Stands in for the Taobao open platform SDK: the common part of every response.
package com.taobao.api;

import java.io.Serializable;

/**
 * A response is successful unless the platform set an error code on it.
 */
public abstract class TaobaoResponse implements Serializable {

	private static final long serialVersionUID = -4016532618346226514L;

	private String errorCode;

	private String msg;

	public boolean isSuccess() {
		return errorCode == null;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
