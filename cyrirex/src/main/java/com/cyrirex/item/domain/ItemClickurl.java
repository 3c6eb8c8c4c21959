/*
 * Keeps a fetched taoke click URL for an item under an account, with its creation and last-update
 * times, as a serializable bean. The class itself enforces no rule of one URL per item and account
 * pair.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Taoke click URL fetched for an item under an account.
 */
public class ItemClickurl extends BaseDO {

	private static final long serialVersionUID = -4403117240567752190L;

	private Long id;

	private Long itemId;

	private String account;

	private String clickUrl;

	private Date created;

	/**
	 * updated is kept apart from created, so a refreshed URL can keep its first creation time.
	 */
	private Date updated;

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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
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
