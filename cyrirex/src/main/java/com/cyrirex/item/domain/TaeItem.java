/*
 * Carries one product as read from an item source: open id, title, prices kept as text, commission
 * flag and rate, picture, mall flag and seller. It also holds an optional linked TaeJuItem that
 * isJHSItem inspects.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

public class TaeItem extends BaseDO{
	private static final long serialVersionUID = -6266567126385571639L;
	
	private String openId;//宝贝Id
	
	private String title;//名称
	
	/**
	 * Both prices and tkRate are strings, so callers must parse them before doing arithmetic;
	 * nothing here converts them.
	 */
	private String price;//价格
	
	private String realPrice;//折后价
	
	private boolean tkItem;//是否淘客宝贝
	
	private String tkRate;//宝贝佣金比率
	
	private String picUrl;//宝贝主图
	
	private boolean mall;//是否天猫商品

	private String sellerNick;//商家
	
	private TaeJuItem taeJuItem;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(String realPrice) {
		this.realPrice = realPrice;
	}

	public boolean isTkItem() {
		return tkItem;
	}

	public void setTkItem(boolean tkItem) {
		this.tkItem = tkItem;
	}

	public boolean isMall() {
		return mall;
	}

	public void setMall(boolean mall) {
		this.mall = mall;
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

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public TaeJuItem getTaeJuItem() {
		return taeJuItem;
	}

	public void setTaeJuItem(TaeJuItem taeJuItem) {
		this.taeJuItem = taeJuItem;
	}
	
	/**
	 * Checks for null before asking the linked item, so an item without a TaeJuItem gives false
	 * rather than failing.
	 */
	public boolean isJHSItem(){
		return this.taeJuItem != null && this.taeJuItem.isActiveJuItem();
	}
}
