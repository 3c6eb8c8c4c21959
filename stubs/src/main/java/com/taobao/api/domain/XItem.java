// Stands in for the Taobao open platform SDK: an item as the TAE method tae.items.list returns it.
package com.taobao.api.domain;

import java.io.Serializable;

/**
 * Prices are decimal strings; tkRate is in ten-thousandths of the price (550 is 5.5%). The ju
 * fields are set only for items on juhuasuan: juPrice in cents, juStart/juEnd in epoch
 * milliseconds.
 */
public class XItem implements Serializable {

	private static final long serialVersionUID = 8923145870611274306L;

	private String openIid;

	private String title;

	private String reservePrice;

	private String price;

	private Boolean istk;

	private String tkRate;

	private String picUrl;

	private Boolean mall;

	private String nick;

	private Boolean juItem;

	private Long juPrice;

	private Long juStart;

	private Long juEnd;

	public String getOpenIid() {
		return openIid;
	}

	public void setOpenIid(String openIid) {
		this.openIid = openIid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getReservePrice() {
		return reservePrice;
	}

	public void setReservePrice(String reservePrice) {
		this.reservePrice = reservePrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public Boolean getIstk() {
		return istk;
	}

	public void setIstk(Boolean istk) {
		this.istk = istk;
	}

	public String getTkRate() {
		return tkRate;
	}

	public void setTkRate(String tkRate) {
		this.tkRate = tkRate;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Boolean getMall() {
		return mall;
	}

	public void setMall(Boolean mall) {
		this.mall = mall;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Boolean getJuItem() {
		return juItem;
	}

	public void setJuItem(Boolean juItem) {
		this.juItem = juItem;
	}

	public Long getJuPrice() {
		return juPrice;
	}

	public void setJuPrice(Long juPrice) {
		this.juPrice = juPrice;
	}

	public Long getJuStart() {
		return juStart;
	}

	public void setJuStart(Long juStart) {
		this.juStart = juStart;
	}

	public Long getJuEnd() {
		return juEnd;
	}

	public void setJuEnd(Long juEnd) {
		this.juEnd = juEnd;
	}
}
