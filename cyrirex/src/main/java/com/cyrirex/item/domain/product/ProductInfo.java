/*
 * Product record copied field by field from a ssky CoreProductInfo, or built empty and filled
 * through setters. The copy constructor derives two values instead of copying them. isTmall comes
 * from a case-insensitive match of the source website value against ItemType.TMALL.
 * productSellerInfo is wrapped in a new ProductSellerInfo only when the source has seller info.
 * Prices and quantity are Integer and pass through unchanged, so a null in the source stays null
 * here.
 */
package com.cyrirex.item.domain.product;

import com.cyrirex.domain.BaseDO;
import com.cyrirex.ssky.domain.CoreProductInfo;
import com.cyrirex.ssky.domain.CoreProductInfoDetail;
import com.cyrirex.ssky.domain.enums.ItemType;

import java.util.Date;

public class ProductInfo extends BaseDO {

	private static final long serialVersionUID = -5993243261284122813L;

	private Long tbItemId;

	private String sellerNick;

	private String title;

	private Integer price;

	private Integer premiumPrice;

	private Integer mobilePremiumPrice;

	private Integer quantity;

	private String mainImageUrl;

	private Long sellerId;

	private ProductSellerInfo productSellerInfo;

	/**
	 * Defaults to false and keeps that value when the source website is null.
	 */
	private Boolean isTmall = false;

	private String description;

	private String lastComment;

	private String provcity;

	/**
	 * Set to the creation time by the no-arg constructor; the copy constructor overwrites it with
	 * the source's value, which may be null.
	 */
	private Date taokeModifyTime = new Date();

	private Boolean onsaleFlag;

	private CoreProductInfoDetail detailInfo;

	/**
	 * The argument must be non-null, because its first getter call would throw
	 * NullPointerException.
	 */
	public ProductInfo(CoreProductInfo coreProductInfo) {
		this.sellerNick = coreProductInfo.getSellerNick();
		if (null != coreProductInfo.getWebSite()) {
			// A website value that differs from ItemType.TMALL's value only in letter case still
			// yields true; any other value yields false.
			this.isTmall = coreProductInfo.getWebSite().getValue()
					.equalsIgnoreCase(ItemType.TMALL.getValue());
		}
		this.sellerId = coreProductInfo.getSellerId();

		this.tbItemId = coreProductInfo.getTbItemId();
		this.title = coreProductInfo.getTitle();
		this.description = coreProductInfo.getDescription();
		this.lastComment = coreProductInfo.getLastComment();
		this.provcity = coreProductInfo.getProvcity();
		this.price = coreProductInfo.getPrice();
		this.premiumPrice = coreProductInfo.getPremiumPrice();
		this.mobilePremiumPrice = coreProductInfo.getMobilePremiumPrice();
		this.quantity = coreProductInfo.getQuantity();
		this.mainImageUrl = coreProductInfo.getMainImageUrl();
		this.taokeModifyTime = coreProductInfo.getTaokeModifyTime();

		this.onsaleFlag = coreProductInfo.getOnsaleFlag();
		// detailInfo holds whatever object the source getter returns; this class never builds its
		// own.
		this.detailInfo = coreProductInfo.getDetailInfo();

		// With no source seller info, productSellerInfo stays null, so callers of
		// getProductSellerInfo must check for null.
		if (null != coreProductInfo.getCoreSellerInfo()) {
			this.productSellerInfo = new ProductSellerInfo(
					coreProductInfo.getCoreSellerInfo());
		}
	}

	/**
	 * Leaves every field null except isTmall, which is false, and taokeModifyTime, which is the
	 * current time.
	 */
	public ProductInfo() {

	}

	public Long getSellerId() {
		return sellerId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public ProductSellerInfo getProductSellerInfo() {
		return productSellerInfo;
	}

	public void setProductSellerInfo(ProductSellerInfo productSellerInfo) {
		this.productSellerInfo = productSellerInfo;
	}

	/**
	 * Returns a Boolean rather than a boolean. setIsTmall accepts null, so unboxing the result can
	 * throw.
	 */
	public Boolean getIsTmall() {
		return isTmall;
	}

	public void setIsTmall(Boolean isTmall) {
		this.isTmall = isTmall;
	}

	public Long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(Long tbItemId) {
		this.tbItemId = tbItemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLastComment() {
		return lastComment;
	}

	public void setLastComment(String lastComment) {
		this.lastComment = lastComment;
	}

	public String getProvcity() {
		return provcity;
	}

	public void setProvcity(String provcity) {
		this.provcity = provcity;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getPremiumPrice() {
		return premiumPrice;
	}

	public void setPremiumPrice(Integer premiumPrice) {
		this.premiumPrice = premiumPrice;
	}

	public Integer getMobilePremiumPrice() {
		return mobilePremiumPrice;
	}

	public void setMobilePremiumPrice(Integer mobilePremiumPrice) {
		this.mobilePremiumPrice = mobilePremiumPrice;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public void setMainImageUrl(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public Date getTaokeModifyTime() {
		return taokeModifyTime;
	}

	public void setTaokeModifyTime(Date taokeModifyTime) {
		this.taokeModifyTime = taokeModifyTime;
	}

	public Boolean getOnsaleFlag() {
		return onsaleFlag;
	}

	public void setOnsaleFlag(Boolean onsaleFlag) {
		this.onsaleFlag = onsaleFlag;
	}

	public CoreProductInfoDetail getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(CoreProductInfoDetail detailInfo) {
		this.detailInfo = detailInfo;
	}

}
