// Stands in for the Taobao open platform: one item, as the catalogue lists it.
package com.taobao.api.standin;

import java.math.BigDecimal;
import java.util.List;

/**
 * A row of the catalogue's [items] section, joined with its seller's shop.
 */
class CatalogueItem {

	long numIid;

	/** null when the item is not served by tae.items.list. */
	String openIid;

	CatalogueShop shop;

	String title;

	BigDecimal reservePrice;

	BigDecimal zkFinalPrice;

	String provcity;

	long volume;

	/** Ten-thousandths of the price; 0 for an item outside the taoke program. */
	long tkRate;

	long tkTotalSales;

	String pictUrl;

	List<String> smallImages;

	/** Cents; null with the two times when the item is not on juhuasuan. */
	Long juPrice;

	Long juStart;

	Long juEnd;

	boolean isTaoke() {
		return tkRate > 0;
	}

	/** Estimated commission of all taoke sales: sales x final price x rate. */
	BigDecimal getTkTotalCommi() {
		return zkFinalPrice.multiply(BigDecimal.valueOf(tkTotalSales)).multiply(BigDecimal.valueOf(tkRate))
				.movePointLeft(4);
	}
}
