/*
 * Flattened item view built from either an ItemTF8 or a CouponItem by the two getInstance
 * factories, each copying only the fields its source supplies and leaving the rest at their
 * defaults. The remaining fields, such as seller nick, creation time and the index and source
 * flags, are filled by callers through setters.
 */
package com.cyrirex.item.model;

import com.cyrirex.domain.BaseDO;
import com.cyrirex.item.domain.CouponItem;
import com.cyrirex.item.domain.ItemTF8;

import java.util.Date;

public class TbItemView  extends BaseDO {

	private static final long serialVersionUID = -2011745922386295934L;

	/**
	 * This is a primitive long, so it reads 0 until set, while the boxed Integer and Float fields
	 * read null.
	 */
	private long tbItemId;
	
	private String title;
	
	private String imageUrl;
	
	private Float realPrice;
	
	private Integer tf8Rate;
	
	private Integer tkRate;
	
	private String couponId;
	
	/**
	 * Only couponAmount is filled by a factory; conditionAmount is left for callers to set.
	 */
	private Float couponAmount;
	
	private Float conditionAmount;
	
	private String sellerNick;
	
	private boolean isTmall;
	
	private Date startTime;
	
	private Date endTime;
	
	private Date createTime;

	private String corporateType;

	private boolean fromPinpait;
	
	private boolean showAtIndex;
	
	/**
	 * Starts false, and getInstance(ItemTF8) turns it on for one corporate type.
	 */
	private boolean offLine = false;

	/**
	 * Copies id, price, title, image, tf8 rate, tk rate and time window from the ItemTF8, while
	 * coupon, seller and Tmall fields stay unset. corporateType is read only to decide offLine and
	 * is not copied into the view.
	 */
	public static TbItemView getInstance(ItemTF8 itemTF8) {
		TbItemView tbItemView = new TbItemView();
		tbItemView.setTbItemId(itemTF8.getTbItemId());
		tbItemView.setRealPrice(itemTF8.getRealprice());
		tbItemView.setTitle(itemTF8.getTitle());
		tbItemView.setImageUrl(itemTF8.getUrl());
		tbItemView.setTf8Rate(itemTF8.getTfbRate());
		// Scales the rate by 100 and truncates toward zero, so a rate of 0.125 becomes 12.
		tbItemView.setTkRate((int) (itemTF8.getRate() * 100));
		tbItemView.setStartTime(itemTF8.getStart());
		tbItemView.setEndTime(itemTF8.getEnd());

		// 线下结算的商品标记为offLine
		if ("\u7ebf\u4e0b\u7ed3\u7b97".equalsIgnoreCase(itemTF8.getCorporateType())) {
			// Reached only on a match, and a null corporate type makes equalsIgnoreCase return
			// false, leaving offLine false.
			tbItemView.setOffLine(true);
		}

		return tbItemView;
	}

	/**
	 * Copies id, price, title, picture URL, coupon id and amount and the time window, while
	 * tf8Rate, tkRate and conditionAmount stay null and offLine stays false.
	 */
	public static TbItemView getInstance(CouponItem couponItem) {
		TbItemView tbItemView = new TbItemView();
		tbItemView.setTbItemId(couponItem.getTbItemId());
		tbItemView.setRealPrice(couponItem.getRealPrice());
		tbItemView.setTitle(couponItem.getTitle());
		tbItemView.setImageUrl(couponItem.getPicUrl());
		tbItemView.setCouponId(couponItem.getCouponId());
		tbItemView.setCouponAmount(couponItem.getCouponAmount());
		tbItemView.setStartTime(couponItem.getStartTime());
		tbItemView.setEndTime(couponItem.getEndTime());
		return tbItemView;
	}

	public long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(long tbItemId) {
		this.tbItemId = tbItemId;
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

	public Float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(Float realPrice) {
		this.realPrice = realPrice;
	}

	public Integer getTf8Rate() {
		return tf8Rate;
	}

	public void setTf8Rate(Integer tf8Rate) {
		this.tf8Rate = tf8Rate;
	}

	public Integer getTkRate() {
		return tkRate;
	}

	public void setTkRate(Integer tkRate) {
		this.tkRate = tkRate;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public Float getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(Float couponAmount) {
		this.couponAmount = couponAmount;
	}

	public Float getConditionAmount() {
		return conditionAmount;
	}

	public void setConditionAmount(Float conditionAmount) {
		this.conditionAmount = conditionAmount;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public boolean isTmall() {
		return isTmall;
	}

	/**
	 * The bean property is named tmall, taken from isTmall and setTmall, even though the field
	 * itself is called isTmall.
	 */
	public void setTmall(boolean isTmall) {
		this.isTmall = isTmall;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCorporateType() {
		return corporateType;
	}

	public void setCorporateType(String corporateType) {
		this.corporateType = corporateType;
	}

	public boolean isFromPinpait() {
		return fromPinpait;
	}

	public void setFromPinpait(boolean fromPinpait) {
		this.fromPinpait = fromPinpait;
	}

	public boolean isShowAtIndex() {
		return showAtIndex;
	}

	public void setShowAtIndex(boolean showAtIndex) {
		this.showAtIndex = showAtIndex;
	}

	public boolean isOffLine() {
		return offLine;
	}

	public void setOffLine(boolean offLine) {
		this.offLine = offLine;
	}
	
}
