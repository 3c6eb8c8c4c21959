/*
 * Records one coupon item's place in a list within a category, with its time window and status, as
 * a serializable bean. Setters store values as given, and no method here checks the status or the
 * window against the clock.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Coupon item placed in a list (listId is the prom category code) of a category. Online while
 * status is STATUS_ONLINE and startTime <= now < endTime. A new entry starts online.
 */
public class MixCouponItem extends BaseDO {

	private static final long serialVersionUID = -445781758411295353L;

	public static final int STATUS_OFFLINE = 0;
	/**
	 * setStatus accepts any int, not only these two named values.
	 */
	public static final int STATUS_ONLINE = 1;

	private long id;
	/**
	 * listId is an int while the other ids are longs. An unset listId, id or tbItemId reads 0,
	 * while categoryId, being a Long, reads null.
	 */
	private int listId;
	private long tbItemId;
	private Long categoryId;
	/**
	 * The window Dates are stored by reference, so later changes to a passed Date move this
	 * entry's window.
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

	public int getListId() {
		return listId;
	}

	public void setListId(int listId) {
		this.listId = listId;
	}

	public long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(long tbItemId) {
		this.tbItemId = tbItemId;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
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
