/*
 * Carries one coupon-promoted item as a serializable bean. It holds the Taobao item id, display
 * title and picture, and the original and current prices. It also holds the coupon's id, amount,
 * threshold and time window, plus the item's category, seller and status. Setters store values
 * unchanged, and no method here checks the status or the window against the clock.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Item promoted with a seller coupon. Online while status is STATUS_ONLINE and the coupon window
 * startTime <= now < endTime holds. A new item starts online.
 */
public class CouponItem extends BaseDO {

	private static final long serialVersionUID = -761345434481548527L;

	public static final int STATUS_OFFLINE = 0;
	/**
	 * setStatus does not restrict its argument to these two values.
	 */
	public static final int STATUS_ONLINE = 1;

	/**
	 * id and tbItemId are primitive longs, so an unset one reads 0 rather than null.
	 */
	private long id;
	private long tbItemId;
	private String title;
	private String picUrl;
	private Float price; // 原价
	private Float realPrice; // 现价
	private String couponId; // 优惠券活动id
	private Float couponAmount;
	/**
	 * Unlike Coupon.conditionAmount this is a Float and can be null; handing a null value to
	 * Coupon.setConditionAmount would throw a NullPointerException when it is unboxed.
	 */
	private Float conditionAmount;
	/**
	 * The window Dates are stored by reference, so mutating a Date after calling the setter shifts
	 * this item's window too.
	 */
	private Date startTime; // 优惠券开始时间
	private Date endTime; // 优惠券结束时间
	private Long categoryId; // 一级分类
	private String sellerNick;
	/**
	 * corporateType and approvedBy are plain strings, and this class defines no set of allowed
	 * values for them.
	 */
	private String corporateType;
	private String approvedBy;
	private int status = STATUS_ONLINE;
	private Date created;
	private Date modified;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(long tbItemId) {
		this.tbItemId = tbItemId;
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

	public Float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(Float realPrice) {
		this.realPrice = realPrice;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public Float getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(Float couponAmount) {
		this.couponAmount = couponAmount;
	}

	public Float getConditionAmount() {
		return conditionAmount;
	}

	public void setConditionAmount(Float conditionAmount) {
		this.conditionAmount = conditionAmount;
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

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getCorporateType() {
		return corporateType;
	}

	public void setCorporateType(String corporateType) {
		this.corporateType = corporateType;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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
