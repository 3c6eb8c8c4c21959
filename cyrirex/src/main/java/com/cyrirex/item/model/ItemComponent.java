/*
 * Bundles the Taobao, Taoke and comm views of one item under a single id, plus flags that callers
 * set after building it. It implements Cacheable through the cacheable flag, which starts true.
 * The three static formats are shared number patterns for rendering values with one, two or no
 * decimals.
 */
package com.cyrirex.item.model;

import com.cyrirex.domain.Cacheable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.Format;

/**
 * 组件对象
 */
public class ItemComponent implements Serializable, Cacheable {

	private static final long serialVersionUID = -1065821873022460673L;
	
	/**
	 * The patterns give one, two and zero fraction digits, and DecimalFormat rounds half-even by
	 * default, so 1234.5678 prints as 1234.6, 1234.57 and 1235.
	 */
	public static Format DISCOUNT_FORMAT = new DecimalFormat("0.0");
	public static Format CURRENCY_FORMAT = new DecimalFormat("0.00");
	public static Format JIFENBAO_FORMAT = new DecimalFormat("0");

	private String id;
	private ItemTaobao tbItem;
	private ItemTaoke tkItem;
	private ItemComm commItem;
	
	private boolean cacheable = true;
	
	/**
	 * Starts true, while hasTkReport and taoke start false.
	 */
	private boolean taokeSeller = true;
	
	private boolean hasTkReport = false;
	
	/**
	 * Starts at -1 until setRateFrom assigns a value.
	 */
	private int rateFrom = -1;
	
	private boolean taoke;
	
	
	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}
	public boolean isCacheable() {
		return cacheable;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public ItemTaobao getTbItem() {
		return tbItem;
	}
	public void setTbItem(ItemTaobao tbItem) {
		this.tbItem = tbItem;
	}
	public ItemTaoke getTkItem() {
		return tkItem;
	}
	public void setTkItem(ItemTaoke tkItem) {
		this.tkItem = tkItem;
	}
	public ItemComm getCommItem() {
		return commItem;
	}
	public void setCommItem(ItemComm commItem) {
		this.commItem = commItem;
	}
	public boolean isTaokeSeller() {
		return taokeSeller;
	}
	public void setTaokeSeller(boolean taokeSeller) {
		this.taokeSeller = taokeSeller;
	}
	public boolean isHasTkReport() {
		return hasTkReport;
	}
	public void setHasTkReport(boolean hasTkReport) {
		this.hasTkReport = hasTkReport;
	}
	public int getRateFrom() {
		return rateFrom;
	}
	public void setRateFrom(int rateFrom) {
		this.rateFrom = rateFrom;
	}
	public boolean isTaoke() {
		return taoke;
	}
	public void setTaoke(boolean taoke) {
		this.taoke = taoke;
	}
	
	/**
	 * Prints 1235, the JIFENBAO_FORMAT rendering of 1234.5678.
	 */
	public static void main(String[] args) {
		System.out.println(ItemComponent.JIFENBAO_FORMAT.format(1234.5678));
	}
}
