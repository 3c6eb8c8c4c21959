// Stand-in for the JD open API SDK (no registry serves it): answer to the price request.
package com.jd.open.api.sdk.response.mall;

import java.util.List;

import com.jd.open.api.sdk.domain.mall.http.PriceChange;
import com.jd.open.api.sdk.response.AbstractResponse;

public class WarePriceGetResponse extends AbstractResponse {

	private static final long serialVersionUID = 2829461735730592218L;

	private List<PriceChange> priceChanges;

	public List<PriceChange> getPriceChanges() {
		return priceChanges;
	}

	public void setPriceChanges(List<PriceChange> priceChanges) {
		this.priceChanges = priceChanges;
	}
}
