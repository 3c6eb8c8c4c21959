package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Maps an auction id to the item (open) id it was published under; one row per auction id.
 */
public class AuctionidItemidMapping extends BaseDO {

	private static final long serialVersionUID = 8573112904416927366L;

	private Long id;

	private String auctionId;

	private String itemId;

	private Date created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAuctionId() {
		return auctionId;
	}

	public void setAuctionId(String auctionId) {
		this.auctionId = auctionId;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
