/*
 * Holds one fans-welfare coupon item as a serializable bean. It covers the item with its price and
 * picture, and the coupon's id, link, face value and time window. It also keeps the discount and
 * commission rates, the seller and category, and the audit state with its approver. Every field is
 * set and read through plain accessors, and no method here tests the audit state or the coupon
 * window.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Fans-welfare item: an item with a coupon, audited before use. Valid while its audit status is
 * one of the allowed ones and couponStartTime <= now < couponEndTime.
 */
public class FensiFuliItem extends BaseDO {

	private static final long serialVersionUID = 4604468042872243095L;

	/**
	 * id and itemId are primitive longs that read 0 until set, while the prices and rates are
	 * Floats that stay null until set.
	 */
	private long id;
	private long itemId;
	private String title;
	private String picUrl;
	private Float price; // 商品价格
	private String couponId;
	private String couponUrl;
	private Float couponPrice; // 优惠券面值
	/**
	 * The coupon window is kept as two Dates stored by reference, so a caller that mutates either
	 * Date afterwards changes this item's window.
	 */
	private Date couponStartTime;
	private Date couponEndTime;
	private Float discountRate; // 折扣率
	/**
	 * tkRate and discountRate are stored as given, with no unit or range enforced here.
	 */
	private Float tkRate; // 分佣比率
	private String sellerNick;
	private String categoryName;
	private String channel; // 一级类目
	/**
	 * auditStatus is a primitive int, so a freshly built item has 0, and this class names no audit
	 * values, so its meaning is set by whoever assigns it.
	 */
	private int auditStatus;
	private String approvedBy;
	private Date created;
	private Date modified;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCouponUrl() {
		return couponUrl;
	}

	public void setCouponUrl(String couponUrl) {
		this.couponUrl = couponUrl;
	}

	public Float getCouponPrice() {
		return couponPrice;
	}

	public void setCouponPrice(Float couponPrice) {
		this.couponPrice = couponPrice;
	}

	public Date getCouponStartTime() {
		return couponStartTime;
	}

	public void setCouponStartTime(Date couponStartTime) {
		this.couponStartTime = couponStartTime;
	}

	public Date getCouponEndTime() {
		return couponEndTime;
	}

	public void setCouponEndTime(Date couponEndTime) {
		this.couponEndTime = couponEndTime;
	}

	public Float getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(Float discountRate) {
		this.discountRate = discountRate;
	}

	public Float getTkRate() {
		return tkRate;
	}

	public void setTkRate(Float tkRate) {
		this.tkRate = tkRate;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}
}
