/*
 * Tracks one seller's campaign together with its review status. The status is a plain Integer
 * meant to hold one of the three STATUS_ constants, but the setter accepts any value, including
 * null, and nothing here moves a record from one state to another.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * A seller's taoke plan (campaign). Usable when passed; status cancelled once the plan is quit.
 */
public class TkPlanSeller extends BaseDO {

	private static final long serialVersionUID = 3398204671255803312L;

	/**
	 * getStatus() can return null, and unboxing null throws. Compare the boxed status with these
	 * codes only after a null check, or with equals.
	 */
	public static final int STATUS_APPLYING = 0; // 申请中
	public static final int STATUS_PASSED = 1; // 已通过, 可用
	public static final int STATUS_CANCEL = 2; // 已取消

	private Long id;

	private String sellerNick;

	private Long campaignId; // 定向计划ID

	private Integer status; // STATUS_*

	private Date created;

	private Date updated;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}
}
