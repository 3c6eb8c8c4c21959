// Stands in for the Taobao open platform: one seller and its shop, as the catalogue lists it.
package com.taobao.api.standin;

/**
 * A row of the catalogue's [shops] section.
 */
class CatalogueShop {

	long sellerId;

	String sellerNick;

	String shopTitle;

	/** "B" for a tmall shop, "C" for a taobao shop. */
	String shopType;

	String pictUrl;

	String shopUrl;

	boolean rebateAuth;

	boolean isTmall() {
		return "B".equals(shopType);
	}
}
