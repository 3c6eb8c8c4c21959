// Stands in for the Taobao open platform SDK: a shop as taobao.tbk.shop.get returns it.
package com.taobao.api.domain;

import java.io.Serializable;

/**
 * shopType is "B" for a tmall shop and "C" for a taobao shop; userId is the seller's id.
 */
public class NTbkShop implements Serializable {

	private static final long serialVersionUID = 6452330921047712913L;

	private Long userId;

	private String shopTitle;

	private String shopType;

	private String sellerNick;

	private String pictUrl;

	private String shopUrl;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getShopTitle() {
		return shopTitle;
	}

	public void setShopTitle(String shopTitle) {
		this.shopTitle = shopTitle;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getPictUrl() {
		return pictUrl;
	}

	public void setPictUrl(String pictUrl) {
		this.pictUrl = pictUrl;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}
}
