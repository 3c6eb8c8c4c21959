// Stands in for the Taobao open platform SDK: a request of taobao.tbk.rebate.auth.get.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.TextParams;
import com.taobao.api.response.TbkRebateAuthGetResponse;

import java.util.Map;

/**
 * Rebate authorisation of sellers; params is a comma-separated list of nicks (type 1), seller
 * ids (type 2) or item ids (type 3).
 */
public class TbkRebateAuthGetRequest implements TaobaoRequest<TbkRebateAuthGetResponse> {

	private String fields;

	private String params;

	private Long type;

	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public void setType(Long type) {
		this.type = type;
	}

	public String getApiMethodName() {
		return "taobao.tbk.rebate.auth.get";
	}

	public Map<String, String> getTextParams() {
		TextParams params = new TextParams();
		params.putValue("fields", this.fields);
		params.putValue("params", this.params);
		params.putValue("type", this.type);
		return params;
	}

	public Class<TbkRebateAuthGetResponse> getResponseClass() {
		return TbkRebateAuthGetResponse.class;
	}
}
