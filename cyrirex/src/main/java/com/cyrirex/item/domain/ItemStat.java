package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sales of one item in one hour of one day for one business type. The rows of a month live in
 * the table item_stat_yyyy_MM of that month.
 */
public class ItemStat extends BaseDO {

	private static final long serialVersionUID = -2847415377542161208L;

	private Long id;

	private Long tbItemId;

	private Date date; // 统计日期(天)

	private Integer hour; // 小时 0-23

	private Integer businessType;

	private Integer num; // 该小时销量

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(Long tbItemId) {
		this.tbItemId = tbItemId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getHour() {
		return hour;
	}

	public void setHour(Integer hour) {
		this.hour = hour;
	}

	public Integer getBusinessType() {
		return businessType;
	}

	public void setBusinessType(Integer businessType) {
		this.businessType = businessType;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	/**
	 * Suffix "yyyy_MM" of the month table holding this row, taken from its date; null without a date.
	 */
	public String getTableSuffix() {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat("yyyy_MM").format(date);
	}
}
