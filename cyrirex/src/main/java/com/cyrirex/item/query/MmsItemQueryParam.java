/*
 * Holds the filters for a category item listing and builds semicolon-joined strings from them.
 * Most values are set through its two constructors and the setPriceRange and setPage helpers.
 * generateTotalItemKeyWithoutPage covers every field except the page values, plus the sort code of
 * itemTF8SortCode, and generateTotalItemKeyWithPage appends page number and size to that key.
 * getSelectCategoryCode picks the most specific category code that is set, and showFeatured
 * updates featuredFlag through FlagBitUtils in the same way as in the TF8 query class.
 */
package com.cyrirex.item.query;

import com.cyrirex.common.utils.FlagBitUtils;
import com.cyrirex.item.common.ItemTF8SortCode;
import com.cyrirex.item.domain.ItemTF8;

import java.io.Serializable;

public class MmsItemQueryParam implements Serializable{

	private static final long serialVersionUID = 2731469460612329587L;
	
	public static final long ZERO_TO_NINE_CODE = 1l;
	
	public static final long NINE_ABOVE_CODE = 2l;
	
	public static final String SORT_TYPE_NEW = "new";
	
	public static final String SORT_TYPE_HOT = "hot";
	
	public static final String PLATFORM_PC = "pc";
	
	public static final String PLATFORM_APP = "app";
	
	private Integer promCategoryCode;
	
	//淘宝分类
	private long mmsCategoryCode;

	private long mmsSubCategoryCode;
	
	private Integer showPositionFlag;
	
	private String sortType;
	
	private boolean withManualIntervention;
	
	private String platform;
	
	private int pageNo;
	
	private int pageSize;
	
	//价格介于xx元－－xx元
	private float startPrice = 0.0f;
	
	private float endPrice = 0.0f;

	//查询非基础品的标示
	private Integer featuredFlag;

	/**
	 * Returns false for any other sort type, including null.
	 */
	public boolean isNewSort() {
		return SORT_TYPE_NEW.equals(this.sortType);
	}
	
	/**
	 * Delegates with both mms category codes at 0, which getSelectCategoryCode treats as unset.
	 */
	public MmsItemQueryParam(String platform, Integer promCategoryCode, Integer showPositionFlag, String sortType, boolean withManualIntervention){
		this(platform, promCategoryCode, showPositionFlag,  sortType,0l, 0l, withManualIntervention);
	}
	
	/**
	 * A null promCategoryCode or showPositionFlag is stored as 0, so the keys and
	 * getSelectCategoryCode get a number; the setters do not apply this default.
	 */
	public MmsItemQueryParam(String platform, Integer promCategoryCode, Integer showPositionFlag, String sortType, long mmsCategoryCode, long mmsSubCategoryCode, boolean withManualIntervention){
		this.platform = platform;
		this.promCategoryCode = promCategoryCode == null? 0 : promCategoryCode;
		this.sortType = sortType;
		this.showPositionFlag = showPositionFlag == null? 0 : showPositionFlag;
		this.mmsCategoryCode = mmsCategoryCode;
		this.mmsSubCategoryCode = mmsSubCategoryCode;
		this.withManualIntervention = withManualIntervention;
	}
	
	/**
	 * Stores both bounds as given, and they appear in the key in float form, so 10 prints as 10.0.
	 */
	public void setPriceRange(float startPrice, float endPrice) {
		this.startPrice = startPrice;
		this.endPrice = endPrice;
	}
	
	public void setPage(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
	
	
	/**
	 * Picks the first positive code in the order sub-category, category, promotion category: sub
	 * 0, category 12 and promotion 3 give 12. The last step unboxes promCategoryCode, so it must
	 * be non-null when both mms codes are 0. The constructors ensure this, but
	 * setPromCategoryCode(null) does not.
	 */
	public long getSelectCategoryCode(){
		if(this.mmsSubCategoryCode > 0){
			return this.mmsSubCategoryCode;
		}
		
		if(this.mmsCategoryCode > 0){ 
			return this.mmsCategoryCode;
		}
		
		return this.promCategoryCode;
	}
	
	/**
	 * The field order is fixed, and the key changes whenever any filter does. For platform pc,
	 * promotion 0, flag 0, sort new, no manual intervention, no categories or prices, no featured
	 * flag and no sort code, the key is "pc;0;0;new;false;0;0;0.0;0.0;null;0".
	 */
	public String generateTotalItemKeyWithoutPage(){
		StringBuffer sb = new StringBuffer();
		sb.append(platform).append(";").append(promCategoryCode).append(";")
		.append(showPositionFlag).append(";").append(sortType).append(";")
		.append(withManualIntervention).append(";").append(mmsCategoryCode)
		.append(";").append(mmsSubCategoryCode).append(";")
		.append(startPrice).append(";").append(endPrice).append(";")
		.append(featuredFlag).append(";")
		.append(null==itemTF8SortCode?0:itemTF8SortCode.getSortCode());
		return String.valueOf(sb);
	}
	
	/**
	 * Adds page number and size to the key: page 2 with size 20 appends ";2;20".
	 */
	public String generateTotalItemKeyWithPage(){
		StringBuffer sb = new StringBuffer();
		sb.append(generateTotalItemKeyWithoutPage()).append(";").append(pageNo).append(";").append(pageSize);
		return String.valueOf(sb);
	}
	
	public Integer getPromCategoryCode() {
		return promCategoryCode;
	}

	public void setPromCategoryCode(Integer promCategoryCode) {
		this.promCategoryCode = promCategoryCode;
	}

	public long getMmsCategoryCode() {
		return mmsCategoryCode;
	}

	public void setMmsCategoryCode(long mmsCategoryCode) {
		this.mmsCategoryCode = mmsCategoryCode;
	}

	public long getMmsSubCategoryCode() {
		return mmsSubCategoryCode;
	}

	public void setMmsSubCategoryCode(long mmsSubCategoryCode) {
		this.mmsSubCategoryCode = mmsSubCategoryCode;
	}

	public Integer getShowPositionFlag() {
		return showPositionFlag;
	}

	public void setShowPositionFlag(Integer showPositionFlag) {
		this.showPositionFlag = showPositionFlag;
	}

	public boolean isWithManualIntervention() {
		return withManualIntervention;
	}

	public void setWithManualIntervention(boolean withManualIntervention) {
		this.withManualIntervention = withManualIntervention;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public float getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(float startPrice) {
		this.startPrice = startPrice;
	}

	public float getEndPrice() {
		return endPrice;
	}

	public void setEndPrice(float endPrice) {
		this.endPrice = endPrice;
	}

	public Integer getFeaturedFlag() {
		return featuredFlag;
	}

	public void setFeaturedFlag(Integer featuredFlag) {
		this.featuredFlag = featuredFlag;
	}

	public ItemTF8SortCode getItemTF8SortCode() {
		return itemTF8SortCode;
	}

	public void setItemTF8SortCode(ItemTF8SortCode itemTF8SortCode) {
		this.itemTF8SortCode = itemTF8SortCode;
	}

	//特惠逻辑  区分slave与master
    private ItemTF8SortCode itemTF8SortCode;
	
	/**
	 * Starts from 0 when featuredFlag is null, then applies FlagBitUtils.sign or removeSign with
	 * ItemTF8.FEATURED_FLAG; the result becomes part of both keys.
	 */
	public void showFeatured(boolean show){
		if(this.featuredFlag == null) {
			this.featuredFlag = 0;
		}
		if(show) {
			this.featuredFlag = FlagBitUtils.sign(this.featuredFlag, ItemTF8.FEATURED_FLAG);
		} else {
			this.featuredFlag = FlagBitUtils.removeSign(this.featuredFlag, ItemTF8.FEATURED_FLAG);
		}
	}

	/**
	 * Lists the fields in a different order from the keys, includes page number and size, and
	 * leaves out itemTF8SortCode, so its output cannot stand in for either key.
	 */
	@Override
	public String toString() {
		StringBuffer block = new StringBuffer();
		block.append(this.promCategoryCode).append(";")
		.append(this.mmsCategoryCode).append(";")
		.append(this.mmsSubCategoryCode).append(";").append(this.showPositionFlag).append(";")
		.append(this.sortType).append(";")
		.append(this.withManualIntervention).append(";")
		.append(this.platform).append(";")
		.append(this.pageNo).append(";")
		.append(this.pageSize).append(";")
		.append(this.startPrice).append(";")
		.append(this.endPrice).append(";")
		.append(this.featuredFlag);

		return  block.toString();
	}
}
