// Stand-in for the JD open API SDK (no registry serves it): current price by sku.
package com.jd.open.api.sdk.request.mall;

import java.util.LinkedHashMap;
import java.util.Map;

import com.jd.open.api.sdk.request.JdRequest;
import com.jd.open.api.sdk.response.mall.WarePriceGetResponse;

/**
 * skuId: "J_" followed by the sku id; several may be given comma-separated.
 */
public class WarePriceGetRequest implements JdRequest<WarePriceGetResponse> {

	public static final String API_METHOD = "jingdong.ware.price.get";

	private String skuId;

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	@Override
	public String getApiMethod() {
		return API_METHOD;
	}

	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (skuId != null) {
			params.put("sku_id", skuId);
		}
		return params;
	}

	@Override
	public Class<WarePriceGetResponse> getResponseClass() {
		return WarePriceGetResponse.class;
	}
}
