// Stand-in for the JD open API SDK (no registry serves it): the common part of every response.
package com.jd.open.api.sdk.response;

import java.io.Serializable;

/**
 * Code "0" means success; any other code comes with a message and an empty result.
 */
public abstract class AbstractResponse implements Serializable {

	private static final long serialVersionUID = 5198216539126475270L;

	private String code;

	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
