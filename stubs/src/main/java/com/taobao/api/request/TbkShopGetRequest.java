// Stands in for the Taobao open platform SDK: a request of taobao.tbk.shop.get.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.TextParams;
import com.taobao.api.response.TbkShopGetResponse;

import java.util.Map;

/**
 * Keyword search of taoke shops on shop title and seller nick, one page.
 */
public class TbkShopGetRequest implements TaobaoRequest<TbkShopGetResponse> {

	private String fields;

	private String q;

	private Long platform;

	private Long pageNo;

	private Long pageSize;

	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public void setPlatform(Long platform) {
		this.platform = platform;
	}

	public void setPageNo(Long pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(Long pageSize) {
		this.pageSize = pageSize;
	}

	public String getApiMethodName() {
		return "taobao.tbk.shop.get";
	}

	public Map<String, String> getTextParams() {
		TextParams params = new TextParams();
		params.putValue("fields", this.fields);
		params.putValue("q", this.q);
		params.putValue("platform", this.platform);
		params.putValue("page_no", this.pageNo);
		params.putValue("page_size", this.pageSize);
		return params;
	}

	public Class<TbkShopGetResponse> getResponseClass() {
		return TbkShopGetResponse.class;
	}
}
