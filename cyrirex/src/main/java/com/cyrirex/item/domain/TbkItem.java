/*
 * Holds one taoke item from the tbk api as a serializable bean. It keeps the id, title, main and
 * small pictures, original and discounted price, location, seller type, seller and sales volume.
 * isTmall is the one value derived from these fields.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.List;

/**
 * A taoke item as the tbk api gives it. Prices are in yuan; userType 1 marks a tmall item.
 */
public class TbkItem extends BaseDO{
	private static final long serialVersionUID = 4736609125390870815L;
	
	private Long itemId;//宝贝Id
	
	private String title;//名称
	
	private String picUrl;//宝贝主图
	
	/**
	 * The list is stored by reference, so later changes to the caller's list show up here, and a
	 * null list stays null.
	 */
	private List<String> imagesUrl;//宝贝小图
	
	private Float price;//价格
	
	private Float realPrice;//折后价
	
	/**
	 * provcity is kept as one string as given and is not split into a Location here.
	 */
	private String provcity;//所在地
	
	private Long userType;//卖家类型，0淘宝，1天猫
	
	private String sellerNick;//商家
	
	private Long volume;//销量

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

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public List<String> getImagesUrl() {
		return imagesUrl;
	}

	public void setImagesUrl(List<String> imagesUrl) {
		this.imagesUrl = imagesUrl;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(Float realPrice) {
		this.realPrice = realPrice;
	}

	public String getProvcity() {
		return provcity;
	}

	public void setProvcity(String provcity) {
		this.provcity = provcity;
	}

	public Long getUserType() {
		return userType;
	}

	public void setUserType(Long userType) {
		this.userType = userType;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Long getVolume() {
		return volume;
	}

	public void setVolume(Long volume) {
		this.volume = volume;
	}
	
	/**
	 * True for a tmall item (userType 1).
	 */
	public boolean isTmall(){
		// Worked example: a null userType gives false because the null check short-circuits before
		// unboxing, 0 gives false and 1 gives true. Comparing longValue() with 1L avoids comparing
		// Long objects by identity.
		return this.userType != null && this.userType.longValue() == 1L;
	}
}
