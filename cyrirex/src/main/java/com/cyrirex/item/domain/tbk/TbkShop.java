/*
 * Describes one taoke shop through its seller id, title, type, seller nick, logo and shop address.
 * All of these are copied in and out by setters and getters with no checks. Unlike the other beans
 * here it has no row id or timestamps, and userId is its only numeric key.
 */
package com.cyrirex.item.domain.tbk;

import com.cyrirex.domain.BaseDO;

/**
 * A taoke shop. shopType is "B" for a tmall shop, "C" for a taobao shop.
 */
public class TbkShop extends BaseDO{
	private static final long serialVersionUID = -2861135729465083142L;
	
	private Long userId;//卖家Id
	
	private String shopTitle;//店铺名称
	
	/**
	 * Held as a String, so the setter takes any value, not only the two shop codes.
	 */
	private String shopType;//店铺类型
	
	private String sellerNick;//卖家昵称
	
	private String pictUrl;//店标
	
	private String shopUrl;//店铺地址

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
