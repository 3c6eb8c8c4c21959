/*
 * Holds one item submitted to a platform's product pool together with its review outcome, as a
 * serializable bean. It carries the item id, title, picture, link, price, commission rate and
 * seller, the approve status and the reviewer. Setters store values as given and do not check
 * status transitions.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Item submitted to the platform product pool. approveStatus: 0 waiting, 1 passed, -1 not passed,
 * 2 online.
 */
public class PlatformProductItem extends BaseDO {

	private static final long serialVersionUID = -5587654609297765732L;

	private long id;
	/**
	 * platform and type are free strings, and this class defines no allowed values for them.
	 */
	private String platform;
	private String type;
	private Long itemId;
	private String title;
	private String picUrl;
	private String itemUrl;
	private Float price;
	private Float tkRate;
	private String sellerNick;
	/**
	 * approveStatus is a primitive int defaulting to 0, so a newly built item counts as waiting
	 * until a status is set. There are no named constants, and setApproveStatus accepts any int,
	 * including values other than 0, 1, -1 and 2.
	 */
	private int approveStatus;
	/**
	 * reviewerId and reviewer are set separately, and nothing here keeps them consistent.
	 */
	private Long reviewerId;
	private String reviewer;
	private Date created;
	private Date modified;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getItemUrl() {
		return itemUrl;
	}

	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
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

	public int getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(int approveStatus) {
		this.approveStatus = approveStatus;
	}

	public Long getReviewerId() {
		return reviewerId;
	}

	public void setReviewerId(Long reviewerId) {
		this.reviewerId = reviewerId;
	}

	public String getReviewer() {
		return reviewer;
	}

	public void setReviewer(String reviewer) {
		this.reviewer = reviewer;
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
