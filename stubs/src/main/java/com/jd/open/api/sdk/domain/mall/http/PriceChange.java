// Stand-in for the JD open API SDK (no registry serves it): the price of one sku.
package com.jd.open.api.sdk.domain.mall.http;

import java.io.Serializable;

/**
 * sku is "J_" followed by the sku id; price is the decimal price as text, e.g. "4999.00".
 */
public class PriceChange implements Serializable {

	private static final long serialVersionUID = -4712090434615587218L;

	private String sku;

	private String price;

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
