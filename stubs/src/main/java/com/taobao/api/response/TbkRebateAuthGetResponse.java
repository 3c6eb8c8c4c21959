// Stands in for the Taobao open platform SDK: the answer of taobao.tbk.rebate.auth.get.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.NTbkRebateAuth;

import java.util.List;

public class TbkRebateAuthGetResponse extends TaobaoResponse {

	private static final long serialVersionUID = 7634105988211403571L;

	private List<NTbkRebateAuth> results;

	public List<NTbkRebateAuth> getResults() {
		return results;
	}

	public void setResults(List<NTbkRebateAuth> results) {
		this.results = results;
	}
}
