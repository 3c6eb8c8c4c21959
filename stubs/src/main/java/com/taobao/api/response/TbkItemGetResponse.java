// Stands in for the Taobao open platform SDK: the answer of taobao.tbk.item.get.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.NTbkItem;

import java.util.List;

public class TbkItemGetResponse extends TaobaoResponse {

	private static final long serialVersionUID = -2297318065414983302L;

	private List<NTbkItem> results;

	/** Matches on all pages, not only those returned. */
	private Long totalResults;

	public List<NTbkItem> getResults() {
		return results;
	}

	public void setResults(List<NTbkItem> results) {
		this.results = results;
	}

	public Long getTotalResults() {
		return totalResults;
	}

	public void setTotalResults(Long totalResults) {
		this.totalResults = totalResults;
	}
}
