/*
 * Carries a category id and paging values, which generate fills in one call, and derives string
 * keys with and without the page.
 */
package com.cyrirex.item.query;

import com.cyrirex.domain.BaseDO;

/**
 * 优惠根绿商品查询条件实体类
 *
 */
public class CouponItemQueryParam extends BaseDO{
	
	private static final long serialVersionUID = 5881256621622668047L;

	private Long categoryId;
	
	private int pageSize;
	
	private int pageNo;
	
	public static CouponItemQueryParam generate(Long categoryId, int pageSize, int pageNo){
		
		CouponItemQueryParam queryParam = new CouponItemQueryParam();
		queryParam.setCategoryId(categoryId);
		queryParam.setPageSize(pageSize);
		queryParam.setPageNo(pageNo);
		
		return queryParam;
	}
	
	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * Uses only the category id, so a null id yields "null".
	 */
	public String generateKeyWithoutPage() {
		return String.valueOf(categoryId);
	}
	
	/**
	 * Joins category, page size and page number with "_": category 7, size 20 and page 2 give
	 * "7_20_2".
	 */
	public String generateKeyWithPage() {
		return String.valueOf(categoryId) + "_" + pageSize + "_" + pageNo;
	}

}
