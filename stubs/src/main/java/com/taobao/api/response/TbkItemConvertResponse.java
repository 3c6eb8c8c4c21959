// Stands in for the Taobao open platform SDK: the answer of taobao.tbk.item.convert.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.NTbkItem;

import java.util.List;

public class TbkItemConvertResponse extends TaobaoResponse {

	private static final long serialVersionUID = -6518309216042739911L;

	private List<NTbkItem> results;

	public List<NTbkItem> getResults() {
		return results;
	}

	public void setResults(List<NTbkItem> results) {
		this.results = results;
	}
}
