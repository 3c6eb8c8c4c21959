package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Older form of a ju campaign, kept for cached items that still carry it.
 */
@Deprecated
public class BcJuItem extends BaseDO {

	private static final long serialVersionUID = -7315862095741853020L;

	private Long itemId;

	/** Ju price in yuan. */
	private Float price;

	private Date startTime;

	private Date endTime;

	/**
	 * True while startTime <= now < endTime; false when either time is missing.
	 */
	public boolean isCurrentValidJuItem() {
		if (startTime == null || endTime == null) {
			return false;
		}
		long now = System.currentTimeMillis();
		return startTime.getTime() <= now && now < endTime.getTime();
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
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
}
