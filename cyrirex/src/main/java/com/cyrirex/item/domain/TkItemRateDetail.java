package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

/**
 * One recorded taoke commission rate of an item at its update time.
 */
public class TkItemRateDetail extends BaseDO {

	private static final long serialVersionUID = -1330716218419352934L;

	/**
	 * Number of shards the item ids are spread over.
	 */
	public static final int TABLE_COUNT = 10;

	private Long id;

	private Long itemId;

	private String nick; // 卖家昵称

	private Long rate; // 淘客佣金比率, 单位万分之一

	private String source; // TkItemRateSource

	private Date updated; // 比率采集时间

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

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Long getRate() {
		return rate;
	}

	public void setRate(Long rate) {
		this.rate = rate;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	/**
	 * Shard of this record, taken from its item id; null without an item id.
	 */
	public String getTableSuffix() {
		if (itemId == null) {
			return null;
		}
		return String.valueOf(Math.abs(itemId.longValue() % TABLE_COUNT));
	}
}
