/*
 * Holds one item's trade figures for a day, with the category codes it is counted under, as a
 * serializable bean. All figures are wrapper types that stay null until set, and the class stores
 * them as given. transRate is not computed from uv and tradeNum here.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * Trade statistics of one item for one day.
 */
public class ItemTradeStat extends BaseDO {

	private static final long serialVersionUID = 6092875734519240127L;

	private Long id;

	private Long itemId;

	/**
	 * day is a full Date held by reference, and nothing here trims it to midnight, so two rows for
	 * the same day can carry different times.
	 */
	private Date day;

	private Long categoryId;

	private Long promCategoryCode;

	private Long bmCategory;

	private Integer uv; // 访客数

	private Integer tradeNum; // 成交笔数

	private Double transRate; // 转化率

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

	public Date getDay() {
		return day;
	}

	public void setDay(Date day) {
		this.day = day;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Long getPromCategoryCode() {
		return promCategoryCode;
	}

	public void setPromCategoryCode(Long promCategoryCode) {
		this.promCategoryCode = promCategoryCode;
	}

	public Long getBmCategory() {
		return bmCategory;
	}

	public void setBmCategory(Long bmCategory) {
		this.bmCategory = bmCategory;
	}

	public Integer getUv() {
		return uv;
	}

	public void setUv(Integer uv) {
		this.uv = uv;
	}

	public Integer getTradeNum() {
		return tradeNum;
	}

	public void setTradeNum(Integer tradeNum) {
		this.tradeNum = tradeNum;
	}

	public Double getTransRate() {
		return transRate;
	}

	public void setTransRate(Double transRate) {
		this.transRate = transRate;
	}
}
