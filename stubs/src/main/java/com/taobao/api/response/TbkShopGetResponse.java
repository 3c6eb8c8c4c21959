// Stands in for the Taobao open platform SDK: the answer of taobao.tbk.shop.get.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.NTbkShop;

import java.util.List;

public class TbkShopGetResponse extends TaobaoResponse {

	private static final long serialVersionUID = 1840229537130864265L;

	private List<NTbkShop> results;

	/** Matches on all pages, not only those returned. */
	private Long totalResults;

	public List<NTbkShop> getResults() {
		return results;
	}

	public void setResults(List<NTbkShop> results) {
		this.results = results;
	}

	public Long getTotalResults() {
		return totalResults;
	}

	public void setTotalResults(Long totalResults) {
		this.totalResults = totalResults;
	}
}
