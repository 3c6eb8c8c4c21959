/*
 * Plain serializable record of a black-listed seller: a database-style id, the seller nickname
 * that identifies the shop, and a creation time, each set and read through bean accessors with no
 * checks.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * A black-listed shop: items of this seller get no rebate.
 */
public class BlackShop extends BaseDO {

	private static final long serialVersionUID = 2704425086934176351L;

	private Long id;
	private String sellerNick;// 卖家昵称
	private Date created;// 创建时间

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

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
