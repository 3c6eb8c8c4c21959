// Stand-in for the JD open API SDK (no registry serves it): base product info by sku ids.
package com.jd.open.api.sdk.request.mall;

import java.util.LinkedHashMap;
import java.util.Map;

import com.jd.open.api.sdk.request.JdRequest;
import com.jd.open.api.sdk.response.mall.NewWareBaseproductGetResponse;

/**
 * ids: comma-separated sku ids; basefields: comma-separated field names to fill (blank: all).
 */
public class NewWareBaseproductGetRequest implements JdRequest<NewWareBaseproductGetResponse> {

	public static final String API_METHOD = "jingdong.new.ware.baseproduct.get";

	private String ids;

	private String basefields;

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getBasefields() {
		return basefields;
	}

	public void setBasefields(String basefields) {
		this.basefields = basefields;
	}

	@Override
	public String getApiMethod() {
		return API_METHOD;
	}

	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (ids != null) {
			params.put("ids", ids);
		}
		if (basefields != null) {
			params.put("basefields", basefields);
		}
		return params;
	}

	@Override
	public Class<NewWareBaseproductGetResponse> getResponseClass() {
		return NewWareBaseproductGetResponse.class;
	}
}
