// Stands in for the Taobao open platform SDK: a request of taobao.tbk.item.info.get.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.TextParams;
import com.taobao.api.response.TbkItemInfoGetResponse;

import java.util.Map;

/**
 * Details of taoke items by their comma-separated ids (at most 40); platform 1 is PC, 2 is
 * mobile.
 */
public class TbkItemInfoGetRequest implements TaobaoRequest<TbkItemInfoGetResponse> {

	private String fields;

	private Long platform;

	private String numIids;

	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setPlatform(Long platform) {
		this.platform = platform;
	}

	public void setNumIids(String numIids) {
		this.numIids = numIids;
	}

	public String getApiMethodName() {
		return "taobao.tbk.item.info.get";
	}

	public Map<String, String> getTextParams() {
		TextParams params = new TextParams();
		params.putValue("fields", this.fields);
		params.putValue("platform", this.platform);
		params.putValue("num_iids", this.numIids);
		return params;
	}

	public Class<TbkItemInfoGetResponse> getResponseClass() {
		return TbkItemInfoGetResponse.class;
	}
}
