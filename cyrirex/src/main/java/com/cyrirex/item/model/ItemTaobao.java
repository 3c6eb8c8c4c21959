/*
 * Carries a Taobao item prepared for display, with prices, discount and times already held as
 * strings, so no arithmetic or date handling happens here. It implements Serializable directly
 * instead of extending BaseDO like the domain beans. Only credit and cid are primitives and
 * default to 0 when never set; every other field starts as null.
 */
package com.cyrirex.item.model;

import java.io.Serializable;

/**
 * 淘宝商品信息(展示用)
 */
public class ItemTaobao implements Serializable {

	private static final long serialVersionUID = 4093412768457011629L;

	/**
	 * The item id is a String, not a Long as in the domain beans, so compare and match it as text.
	 */
	private String id;
	private String title;
	private String nick;
	// 原价
	private String price;
	// 实际售价
	private String realPrice;
	private String pic;
	// 卖家信用
	private long credit;
	/**
	 * Start and end times are plain strings, so ordering or comparing them needs parsing outside
	 * this bean.
	 */
	private String startTime;
	private String endTime;
	private String shopTitle;
	/**
	 * A primitive long like credit, so 0 means either an unset category or a category id of 0.
	 */
	private long cid;
	// 折扣
	private String discount;
	// 商家类型(B表示tmall，C表示taobao)
	private String sellerType;
	// 无线价格
	private String mobilePrice;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(String realPrice) {
		this.realPrice = realPrice;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public long getCredit() {
		return credit;
	}

	public void setCredit(long credit) {
		this.credit = credit;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getShopTitle() {
		return shopTitle;
	}

	public void setShopTitle(String shopTitle) {
		this.shopTitle = shopTitle;
	}

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getSellerType() {
		return sellerType;
	}

	public void setSellerType(String sellerType) {
		this.sellerType = sellerType;
	}

	public String getMobilePrice() {
		return mobilePrice;
	}

	public void setMobilePrice(String mobilePrice) {
		this.mobilePrice = mobilePrice;
	}
}
