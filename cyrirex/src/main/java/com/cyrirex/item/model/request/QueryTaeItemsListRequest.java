/*
 * Describes one tae.items.list call: callers fill in item ids and may override the field list, and
 * the overrides supply the API method name, the TaeItemsListResponse class to parse into and the
 * request path.
 */
package com.cyrirex.item.model.request;

import com.taobao.api.response.TaeItemsListResponse;
import com.cyrirex.domain.BaseTaeRequest;

public class QueryTaeItemsListRequest extends BaseTaeRequest<TaeItemsListResponse>{
	
	/**
	 * Defaults to a comma-separated field list, and setFields replaces the whole string.
	 */
	private String fields = "title,nick,pic_url,location,cid,price,post_fee,promoted_service,ju,shop_name";
	
	private String numIids;
	
	private String openIids;

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public String getNumIids() {
		return numIids;
	}

	public void setNumIids(String numIids) {
		this.numIids = numIids;
	}

	public String getOpenIids() {
		return openIids;
	}

	public void setOpenIids(String openIids) {
		this.openIids = openIids;
	}

	@Override
	public String getApiMethodName() {
		return "tae.items.list";
	}

	@Override
	public Class<TaeItemsListResponse> getResponseClass() {
		return TaeItemsListResponse.class;
	}

	@Override
	public String getTaeApiPath() {
		return "/tae/queryBcListItem";
	}
	
}
