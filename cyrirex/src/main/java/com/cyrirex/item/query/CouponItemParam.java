/*
 * Holds coupon-item search criteria, built either empty or through the filtering constructor, and
 * turns three of them into a lookup key with generateKeyWithoutPage.
 */
package com.cyrirex.item.query;

import com.cyrirex.domain.BaseDO;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 优惠券搜索实体类
 */
public class CouponItemParam  extends BaseDO{
	
	private static final long serialVersionUID = 3269070976175792135L;

	private String title;
	
	private Long categoryId;
	
	private String corporateType;
	
	private String approvedBy;
	
	/**
	 * Defaults to true, and neither constructor changes it.
	 */
	private boolean onlyOnile = true;
	
	private Date createAfterTime;
	
	private Date createBeforeTime;
	
	/**
	 * Each argument is stored only when usable: a blank string or a null, zero or negative
	 * categoryId leaves its field null rather than holding an empty or non-positive value.
	 */
	public CouponItemParam(String title, Long categoryId,
			String corporateType, String approvedBy) {
		if(StringUtils.isNotBlank(title)){
			this.title = title;
		}
		if(categoryId != null && categoryId > 0){
			this.categoryId = categoryId;
		}
		if(StringUtils.isNotBlank(corporateType)){
			this.corporateType = corporateType;
		}
		if(StringUtils.isNotBlank(approvedBy)){
			this.approvedBy = approvedBy;
		}
	}
	
	public CouponItemParam(){
		
	}

	/**
	 * Appends categoryId, corporateType and approvedBy with no separator, and a null field prints
	 * as "null": category 5, type "A" and no approver give "5Anull". Title, onlyOnile and both
	 * dates are not part of the key.
	 */
	public String generateKeyWithoutPage() {
		StringBuffer sb = new StringBuffer();
		sb.append(categoryId).append(corporateType).append(approvedBy);
		return String.valueOf(sb);
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCorporateType() {
		return corporateType;
	}

	public void setCorporateType(String corporateType) {
		this.corporateType = corporateType;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}


	public boolean isOnlyOnile() {
		return onlyOnile;
	}


	public void setOnlyOnile(boolean onlyOnile) {
		this.onlyOnile = onlyOnile;
	}


	public Date getCreateAfterTime() {
		return createAfterTime;
	}


	public void setCreateAfterTime(Date createAfterTime) {
		this.createAfterTime = createAfterTime;
	}


	public Date getCreateBeforeTime() {
		return createBeforeTime;
	}


	public void setCreateBeforeTime(Date createBeforeTime) {
		this.createBeforeTime = createBeforeTime;
	}
	
}
