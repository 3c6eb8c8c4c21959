/*
 * Describes a time-limited high-commission offer for one product: the rate, the seller and title
 * it was seen with, and the window from startTime to endTime. It is a plain bean, so nothing here
 * checks that the window is in order or that the rate is in range.
 */
package com.cyrirex.item.domain.product;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * High-commission offer of a product, as collected by the spider.
 */
public class CoreHighCommissionProductInfo extends BaseDO {

	private static final long serialVersionUID = -7092316628463811725L;

	private Long id;

	private Long productId; // 商品ID

	private String sellerNick;

	private String title;

	/**
	 * On this scale 3000 means 30% of the price.
	 */
	private Long commissionRate; // 佣金比率, 单位万分之一

	private Date startTime;

	private Date endTime;

	/**
	 * Time the record itself last changed, kept apart from the offer window set by startTime and
	 * endTime.
	 */
	private Date modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(Long commissionRate) {
		this.commissionRate = commissionRate;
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

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
