/*
 * Carries an item's juhuasuan campaign for display: the item and seller, image, prices, stock,
 * sales and discount, plus the campaign window. isActiveJuItem compares that window with the
 * system clock on each call. So the same object answers differently as time passes, and so does a
 * copy read back from a cache.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * An item's juhuasuan campaign as the item views show it.
 */
public class JuhuasuanItem extends BaseDO {

	private static final long serialVersionUID = 5301720368841536925L;

	private Long itemId;

	private String title;

	private String sellerNick;

	private String shopName;

	/**
	 * A primitive boolean, so it reads false until set; the getter is named isTianmao to follow
	 * bean naming.
	 */
	private boolean tianmao;

	private String imageUrl;

	private Date startTime;

	private Date endTime;

	/** Prices in yuan, e.g. 19.9. */
	private Float price;

	/**
	 * realPrice is kept apart from price, and discount is stored as given rather than computed
	 * from the two.
	 */
	private Float realPrice;

	/** Units left. */
	private Integer stock;

	private Integer soldVolumn;

	/** Discount as shown, e.g. 3.8 for 3.8 zhe. */
	private Float discount;

	/**
	 * True while startTime <= now < endTime; false when either time is missing.
	 */
	public boolean isActiveJuItem() {
		// The null checks come first so getTime is never called on a missing Date.
		if (startTime == null || endTime == null) {
			return false;
		}
		// Worked example: startTime 1000 and endTime 2000 give true for now 1000 and 1999, but
		// false at now 2000, since the end bound is exclusive.
		long now = System.currentTimeMillis();
		return startTime.getTime() <= now && now < endTime.getTime();
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public boolean isTianmao() {
		return tianmao;
	}

	public void setTianmao(boolean tianmao) {
		this.tianmao = tianmao;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(Float realPrice) {
		this.realPrice = realPrice;
	}

	public Integer getStock() {
		return stock;
	}

	public void setStock(Integer stock) {
		this.stock = stock;
	}

	public Integer getSoldVolumn() {
		return soldVolumn;
	}

	public void setSoldVolumn(Integer soldVolumn) {
		this.soldVolumn = soldVolumn;
	}

	public Float getDiscount() {
		return discount;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
	}
}
