// Stand-in for the JD open API SDK (no registry serves it): answer to the base product request.
package com.jd.open.api.sdk.response.mall;

import java.util.List;

import com.jd.open.api.sdk.domain.mall.ProductWrapService.ProductBase;
import com.jd.open.api.sdk.response.AbstractResponse;

public class NewWareBaseproductGetResponse extends AbstractResponse {

	private static final long serialVersionUID = -6318529153394236862L;

	private List<ProductBase> listproductbaseResult;

	public List<ProductBase> getListproductbaseResult() {
		return listproductbaseResult;
	}

	public void setListproductbaseResult(List<ProductBase> listproductbaseResult) {
		this.listproductbaseResult = listproductbaseResult;
	}
}
