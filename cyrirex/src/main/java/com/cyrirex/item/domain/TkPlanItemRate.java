/*
 * Carries the commission rate of an item inside one seller campaign, identified by item id
 * together with campaign id. The bean only copies values through its getters and setters, checks
 * nothing, and leaves every field null until it is set.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Commission rate of an item in a seller's taoke plan (campaign).
 */
public class TkPlanItemRate extends BaseDO {

	private static final long serialVersionUID = 7731059648320957431L;

	private Long id;

	private Long itemId;

	private Long campaignId; // 定向计划ID

	private String nick; // 卖家昵称

	/**
	 * Uses the same 1/10000 scale as the taoke rates, so 2000 is 20%.
	 */
	private Long rate; // 计划佣金比率, 单位万分之一

	private Date updated; // 比率采集时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Long getRate() {
		return rate;
	}

	public void setRate(Long rate) {
		this.rate = rate;
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}
}
