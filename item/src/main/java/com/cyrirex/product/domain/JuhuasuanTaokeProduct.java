/*
 * Carries one taoke promotion record of a juhuasuan item as a mutable bean with plain getters and
 * setters. JuhuasuanTaokeProductServiceImpl reads only itemId from it, rejecting the record when
 * that is null, and hands the whole bean to its "addJuhuasuanTaokeProduct" insert.
 */
package com.cyrirex.product.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * A juhuasuan item promoted through taoke: the period and the media (meiti) and ad slot
 * (guanggao) it runs on.
 */
public class JuhuasuanTaokeProduct extends BaseDO {

	private static final long serialVersionUID = -2950913768202817045L;

	private Long id;

	/**
	 * Required: a null value makes the service throw IllegalArgumentException before any insert.
	 */
	private Long itemId;

	/**
	 * Neither this bean nor the service checks that this comes before endDatetime.
	 */
	private Date startDatetime;

	private Date endDatetime;

	private String meiti;

	private String guanggao;

	private Date createTime;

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

	public Date getStartDatetime() {
		return startDatetime;
	}

	public void setStartDatetime(Date startDatetime) {
		this.startDatetime = startDatetime;
	}

	public Date getEndDatetime() {
		return endDatetime;
	}

	public void setEndDatetime(Date endDatetime) {
		this.endDatetime = endDatetime;
	}

	public String getMeiti() {
		return meiti;
	}

	public void setMeiti(String meiti) {
		this.meiti = meiti;
	}

	public String getGuanggao() {
		return guanggao;
	}

	public void setGuanggao(String guanggao) {
		this.guanggao = guanggao;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
