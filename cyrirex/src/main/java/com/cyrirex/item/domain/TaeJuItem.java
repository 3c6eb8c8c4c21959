package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

/**
 * Juhuasuan offer of a TAE item: price in yuan, start and end times in epoch milliseconds.
 */
public class TaeJuItem extends BaseDO{
	private static final long serialVersionUID = 2291847566139021357L;
	
	private String openId;//宝贝Id
	
	private Float price;//聚划算价格
	
	private Long startTime;//开始时间
	
	private Long endTime;//结束时间

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	
	/**
	 * True while start <= now < end; false when either time is missing.
	 */
	public boolean isActiveJuItem(){
		if (startTime == null || endTime == null) {
			return false;
		}
		long now = System.currentTimeMillis();
		return startTime <= now && now < endTime;
	}
}
