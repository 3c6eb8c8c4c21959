/*
 * Holds one seller coupon as a mutable bean that is serialized into the caches. Every setter
 * stores its argument as given, with no range or status checks. Nothing in the class compares the
 * time window with the clock.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Seller coupon (activity). Online while status is STATUS_ONLINE and startTime <= now < endTime.
 * A new coupon starts online.
 */
public class Coupon extends BaseDO {

	private static final long serialVersionUID = -5315459252935371454L;

	/**
	 * Only these two values are named, but setStatus accepts any int, so code that reads status
	 * has to handle other values itself.
	 */
	public static final int STATUS_OFFLINE = 0;
	public static final int STATUS_ONLINE = 1;

	private long id;
	private String activityId; // 优惠券活动id
	private Long sellerId;
	/**
	 * couponAmount is a Float and may be null, while conditionAmount is a primitive float that
	 * reads 0 until set, so a 0 threshold and an unset one look the same.
	 */
	private Float couponAmount; // 面额
	private float conditionAmount; // 使用门槛(满多少可用)
	private Integer totalVolumn; // 发行量
	private Integer remainVolumn; // 剩余量
	/**
	 * The window Dates are kept by reference, so changing a Date after passing it to a setter also
	 * changes this coupon's window.
	 */
	private Date startTime;
	private Date endTime;
	private int status = STATUS_ONLINE;
	private Date created;
	private Date modified;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public Long getSellerId() {
		return sellerId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public Float getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(Float couponAmount) {
		this.couponAmount = couponAmount;
	}

	public float getConditionAmount() {
		return conditionAmount;
	}

	public void setConditionAmount(float conditionAmount) {
		this.conditionAmount = conditionAmount;
	}

	public Integer getTotalVolumn() {
		return totalVolumn;
	}

	public void setTotalVolumn(Integer totalVolumn) {
		this.totalVolumn = totalVolumn;
	}

	public Integer getRemainVolumn() {
		return remainVolumn;
	}

	public void setRemainVolumn(Integer remainVolumn) {
		this.remainVolumn = remainVolumn;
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
