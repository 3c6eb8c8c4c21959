// Stands in for the Taobao open platform SDK: a request of taobao.tbk.item.convert.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.TextParams;
import com.taobao.api.response.TbkItemConvertResponse;

import java.util.Map;

/**
 * Click URLs of taoke items (comma-separated ids) for an adzone.
 */
public class TbkItemConvertRequest implements TaobaoRequest<TbkItemConvertResponse> {

	private String fields;

	private String numIids;

	private Long adzoneId;

	private Long platform;

	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setNumIids(String numIids) {
		this.numIids = numIids;
	}

	public void setAdzoneId(Long adzoneId) {
		this.adzoneId = adzoneId;
	}

	public void setPlatform(Long platform) {
		this.platform = platform;
	}

	public String getApiMethodName() {
		return "taobao.tbk.item.convert";
	}

	/**
	 * Unlike the SDK class, this stub has no check() of required parameters, so missing num_iids
	 * or adzone_id go through.
	 */
	public Map<String, String> getTextParams() {
		TextParams params = new TextParams();
		params.putValue("fields", this.fields);
		params.putValue("num_iids", this.numIids);
		params.putValue("adzone_id", this.adzoneId);
		params.putValue("platform", this.platform);
		return params;
	}

	public Class<TbkItemConvertResponse> getResponseClass() {
		return TbkItemConvertResponse.class;
	}
}
