package com.cyrirex.item.domain.jd;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Rebate rate of one JD category for one rate type (0 for JD's own skus, 1 for POP skus), in
 * force from startTime (inclusive) to endTime (exclusive). rate is in 1/10000 units: 1000 is 10%.
 */
public class JdCategoryRate extends BaseDO {

	private static final long serialVersionUID = -3418907662283154613L;

	private Long id;

	private long type;

	private Long catId;

	private Long rate;

	private Date startTime;

	private Date endTime;

	private Date created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getType() {
		return type;
	}

	public void setType(long type) {
		this.type = type;
	}

	public Long getCatId() {
		return catId;
	}

	public void setCatId(Long catId) {
		this.catId = catId;
	}

	public Long getRate() {
		return rate;
	}

	public void setRate(Long rate) {
		this.rate = rate;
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

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
