/*
 * Carries one group-buying campaign of an item: prices, discount, stock and sales, the campaign
 * window and an optional seller record. The bean only copies values through getters and setters.
 * Nothing here works out whether the campaign is running, whether stock is left or how the
 * discount relates to the two prices, so callers compare the dates and stock themselves.
 */
package com.cyrirex.ssky.domain.jhs;

import com.cyrirex.domain.BaseDO;
import com.cyrirex.ssky.domain.CoreSellerInfo;

import java.util.Date;

/**
 * One juhuasuan (group buying) campaign of an item, active while start <= now < end.
 */
public class JuhuasuanProduct extends BaseDO {

	private static final long serialVersionUID = -1190745365823406712L;

	private Long id;

	private Long itemId;

	private String title;

	private String imageUrl;

	private String sellerNick;

	/** Prices in hundredths (fen), e.g. 1990 for 19.90. */
	private Integer price;

	/**
	 * Campaign price on the same fen scale as price, so 760 means 7.60. Nothing here keeps it
	 * below price.
	 */
	private Integer discountPrice;

	/** Discount as shown, e.g. 3.8 for 3.8 zhe. */
	private Float discount;

	/** Units left; 0 or less is sold out. */
	private Integer stock;

	/**
	 * Units sold so far; it is boxed, so null is distinct from 0.
	 */
	private Integer soldVolumn;

	/**
	 * Start of the window. Together with endDatetime it bounds the campaign, and the bean does not
	 * check that the start comes before the end.
	 */
	private Date startDatetime;

	private Date endDatetime;

	/**
	 * Linked seller record, null unless set. sellerNick is stored separately and is not kept in
	 * step with this record.
	 */
	private CoreSellerInfo sellerInfo;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(Integer discountPrice) {
		this.discountPrice = discountPrice;
	}

	public Float getDiscount() {
		return discount;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
	}

	public Integer getStock() {
		return stock;
	}

	public void setStock(Integer stock) {
		this.stock = stock;
	}

	public Integer getSoldVolumn() {
		return soldVolumn;
	}

	public void setSoldVolumn(Integer soldVolumn) {
		this.soldVolumn = soldVolumn;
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

	public CoreSellerInfo getSellerInfo() {
		return sellerInfo;
	}

	public void setSellerInfo(CoreSellerInfo sellerInfo) {
		this.sellerInfo = sellerInfo;
	}
}
