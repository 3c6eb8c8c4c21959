/*
 * Holds one product of the product center: its Taobao item id, seller, site, title and text,
 * prices, stock, sale flag and times. It also links two objects, the detail part and the seller
 * record. Getters and setters copy fields with no checks, and every field is null until set, the
 * linked objects included, so test detailInfo and coreSellerInfo for null before reading through
 * them. Prices, quantity and the sale flag are boxed types, so unboxing an unset one throws.
 */
package com.cyrirex.ssky.domain;

import com.cyrirex.domain.BaseDO;
import com.cyrirex.ssky.domain.enums.ItemType;

import java.util.Date;

/**
 * Product record of the product center, kept fresh by the spider.
 */
public class CoreProductInfo extends BaseDO {

	private static final long serialVersionUID = 6172315905372461981L;

	/**
	 * Row id of this record, separate from tbItemId, which identifies the item on Taobao.
	 */
	private Long id;

	/** Taobao item id; unique. */
	private Long tbItemId;

	private String sellerNick;

	private Long sellerId;

	/**
	 * Enum-typed, so only TAOBAO, TMALL or null fit here. Call getValue() on it for the lower-case
	 * site key.
	 */
	private ItemType webSite;

	private String title;

	private String description;

	private String lastComment;

	private String provcity;

	/** Prices in hundredths (fen), e.g. 1990 for 19.90. */
	private Integer price;

	/**
	 * Same fen scale as price, so 2590 stands for 25.90.
	 */
	private Integer premiumPrice;

	private Integer mobilePremiumPrice;

	private Integer quantity;

	private String mainImageUrl;

	/**
	 * A Boolean object, so it has three states: true, false, and null when the sale state was
	 * never set.
	 */
	private Boolean onsaleFlag;

	/**
	 * Kept separate from modifyTime, so a taoke change and a general refresh are tracked apart.
	 */
	private Date taokeModifyTime;

	private Date createTime;

	/** Last time the record was refreshed. */
	private Date modifyTime;

	/**
	 * Set on its own; nothing here fills it from the product fields.
	 */
	private CoreProductInfoDetail detailInfo;

	/** Filled only by the "with seller" lookups. */
	private CoreSellerInfo coreSellerInfo;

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

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Long getSellerId() {
		return sellerId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public ItemType getWebSite() {
		return webSite;
	}

	public void setWebSite(ItemType webSite) {
		this.webSite = webSite;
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

	public Boolean getOnsaleFlag() {
		return onsaleFlag;
	}

	public void setOnsaleFlag(Boolean onsaleFlag) {
		this.onsaleFlag = onsaleFlag;
	}

	public Date getTaokeModifyTime() {
		return taokeModifyTime;
	}

	public void setTaokeModifyTime(Date taokeModifyTime) {
		this.taokeModifyTime = taokeModifyTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public CoreProductInfoDetail getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(CoreProductInfoDetail detailInfo) {
		this.detailInfo = detailInfo;
	}

	public CoreSellerInfo getCoreSellerInfo() {
		return coreSellerInfo;
	}

	public void setCoreSellerInfo(CoreSellerInfo coreSellerInfo) {
		this.coreSellerInfo = coreSellerInfo;
	}
}
