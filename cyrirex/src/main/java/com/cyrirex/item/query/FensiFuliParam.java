/*
 * Plain holder of filter values and sort switches, where every field starts as null and changes
 * only through its setter. No method here reads or combines the fields, so any meaning of a null
 * versus a set value lies with the code that consumes the object.
 */
package com.cyrirex.item.query;

import com.cyrirex.domain.BaseDO;

/**
 * 粉丝福利查询商品前段传递过来的参数类型
 *
 */
public class FensiFuliParam extends BaseDO{

	/**
	 * Fixes the serialization version, and changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 7521493823832698836L;

	private String approvedBy;// 推广候选Id
	
	private Integer auditStatus;// 精细化内容选择类型  0:商品  1:店铺 

	/**
	 * Kept as a String, unlike the long or Long item ids in the other query classes.
	 */
	private String itemId; // 商品id
	
	private String title; // 商品title
	
	private String sellerNick; // 卖家旺旺
	
	private String categoryName; // 类目名称
	
	private String channel; // 一级类目
	
	//排序
	private Boolean priceSort; // 商品价格
	/**
	 * The four sort switches are Boolean objects, so each can be true, false or null, and several
	 * may be set at once. Nothing here picks one over another.
	 */
	private Boolean couponPriceSort; // 优惠券面值
	private Boolean discountRateSort; // 折扣率
	private Boolean tkRateSort; // 分佣比率
	
	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Integer getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Integer auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Boolean getPriceSort() {
		return priceSort;
	}

	public void setPriceSort(Boolean priceSort) {
		this.priceSort = priceSort;
	}

	public Boolean getCouponPriceSort() {
		return couponPriceSort;
	}

	public void setCouponPriceSort(Boolean couponPriceSort) {
		this.couponPriceSort = couponPriceSort;
	}

	public Boolean getDiscountRateSort() {
		return discountRateSort;
	}

	public void setDiscountRateSort(Boolean discountRateSort) {
		this.discountRateSort = discountRateSort;
	}
	
	public Boolean getTkRateSort() {
		return tkRateSort;
	}

	public void setTkRateSort(Boolean tkRateSort) {
		this.tkRateSort = tkRateSort;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	
}
