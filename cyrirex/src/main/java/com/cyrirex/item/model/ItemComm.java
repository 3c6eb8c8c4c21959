/*
 * Serializable bean holding four boolean item flags and two commission rates, set and read through
 * plain accessors with no checks. The rates are kept as strings, so any parsing, formatting or
 * validation falls to the caller.
 */
package com.cyrirex.item.model;

import java.io.Serializable;

/**
 * 从comm-service获得的商品信息
 */
public class ItemComm implements Serializable{

	private static final long serialVersionUID = -8740207022914748048L;

	/**
	 * The item id is a String here, unlike the Long ids in ItemGMV, ItemSales and ItemScore.
	 */
	private String id;
	
	/**
	 * is tianmao
	 */
	private boolean tianmao;
	
	/**
	 * 是否是聚划算 
	 */
	private boolean juhuasuan;
	/**
	 * 是否是虚拟商品 
	 */
	private boolean virtual;
	/**
	 * 是否是会员 
	 */
	private boolean member;
	
	/**
	 * 分享赚
	 */
	private String tfRate;
	
	/**
	 * 淘宝联盟佣金比例
	 */
	private String tmRate;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public boolean isTianmao() {
		return tianmao;
	}
	public void setTianmao(boolean tianmao) {
		this.tianmao = tianmao;
	}
	public boolean isJuhuasuan() {
		return juhuasuan;
	}
	public void setJuhuasuan(boolean juhuasuan) {
		this.juhuasuan = juhuasuan;
	}
	public boolean isVirtual() {
		return virtual;
	}
	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}
	public boolean isMember() {
		return member;
	}
	public void setMember(boolean member) {
		this.member = member;
	}
	
	/**
	 * 返回分享赚的佣金比例
	 * @return
	 */
	public String getTfRate() {
		return tfRate;
	}
	public void setTfRate(String tfRate) {
		this.tfRate = tfRate;
	}
	/**
	 * No validation is done, so any string, including null or blank, is returned exactly as it was
	 * set.
	 */
	public String getTmRate() {
		return tmRate;
	}
	
	/**
	 * 设置淘宝联盟佣金比例
	 * @param tmRate
	 */
	public void setTmRate(String tmRate) {
		this.tmRate = tmRate;
	}
}
