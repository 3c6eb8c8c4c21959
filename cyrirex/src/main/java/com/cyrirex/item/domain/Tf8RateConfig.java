package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * A rebate rate valid from startTime (inclusive) to endTime (exclusive). tfbRate is in 1/10000
 * units: 5000 means half of the commission goes back to the buyer.
 */
public class Tf8RateConfig extends BaseDO {

	private static final long serialVersionUID = -6328518120874311903L;

	/**
	 * Kinds of rate; getType() is the code stored in the type column.
	 */
	public enum Tf8RateConfigType {
		COMMON(0), // 普通比例
		GAOFAN(1), // 高返比例
		NINE_POINT_NINE(2); // 9.9比例

		private int type;

		private Tf8RateConfigType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	private Long id;
	private Integer type;// 比例类型, Tf8RateConfigType.getType()
	private Integer tfbRate;// 返利比例, 1/10000
	private Date startTime;// 生效时间
	private Date endTime;// 失效时间
	private Date created;// 创建时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(Integer tfbRate) {
		this.tfbRate = tfbRate;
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
