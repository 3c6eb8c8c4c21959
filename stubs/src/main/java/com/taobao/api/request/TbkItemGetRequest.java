// Stands in for the Taobao open platform SDK: a request of taobao.tbk.item.get.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.TextParams;
import com.taobao.api.response.TbkItemGetResponse;

import java.util.Map;

/**
 * Keyword search of taoke items: price range in yuan on the final price, tmall only, sort key
 * (e.g. "total_sales_des"), one page.
 */
public class TbkItemGetRequest implements TaobaoRequest<TbkItemGetResponse> {

	/**
	 * This stub has only some of the SDK class's filters, lacking for instance cat and itemloc,
	 * and no getters or check() of parameters before sending.
	 */
	private String fields;

	private String q;

	private Long startPrice;

	private Long endPrice;

	private Boolean isTmall;

	private String sort;

	private Long platform;

	private Long pageNo;

	private Long pageSize;

	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public void setStartPrice(Long startPrice) {
		this.startPrice = startPrice;
	}

	public void setEndPrice(Long endPrice) {
		this.endPrice = endPrice;
	}

	public void setIsTmall(Boolean isTmall) {
		this.isTmall = isTmall;
	}

	public void setSort(String sort) {
		this.sort = sort;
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
		return "taobao.tbk.item.get";
	}

	public Map<String, String> getTextParams() {
		TextParams params = new TextParams();
		params.putValue("fields", this.fields);
		params.putValue("q", this.q);
		params.putValue("start_price", this.startPrice);
		params.putValue("end_price", this.endPrice);
		params.putValue("is_tmall", this.isTmall);
		params.putValue("sort", this.sort);
		params.putValue("platform", this.platform);
		params.putValue("page_no", this.pageNo);
		params.putValue("page_size", this.pageSize);
		return params;
	}

	public Class<TbkItemGetResponse> getResponseClass() {
		return TbkItemGetResponse.class;
	}
}
