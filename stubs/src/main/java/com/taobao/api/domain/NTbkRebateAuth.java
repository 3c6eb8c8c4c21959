// Stands in for the Taobao open platform SDK: one answer of taobao.tbk.rebate.auth.get.
package com.taobao.api.domain;

import java.io.Serializable;

/**
 * param is the nick or id as it was asked; rebate tells whether its seller authorises rebates.
 */
public class NTbkRebateAuth implements Serializable {

	private static final long serialVersionUID = -1709868361540398217L;

	private String param;

	private Boolean rebate;

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public Boolean getRebate() {
		return rebate;
	}

	public void setRebate(Boolean rebate) {
		this.rebate = rebate;
	}
}
