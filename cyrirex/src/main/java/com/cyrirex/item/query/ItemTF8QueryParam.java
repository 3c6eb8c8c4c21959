/*
 * Collects search filters, paging, sort order and display-flag settings for item queries, then
 * flattens them with toMapParam into a keyed map. The sort helpers set sortProperty and sortType
 * together. The showAt methods and showFeatured update showPositionFlag and featuredFlag through
 * FlagBitUtils, starting from 0 when unset. toMapParam leaves out filters that are null, blank or
 * not positive, fills defaults for the display flag and the start rate, and turns page number and
 * size into a start offset. It reads the fields at call time, so it must run after all setters.
 */
package com.cyrirex.item.query;

import com.cyrirex.common.utils.FlagBitUtils;
import com.cyrirex.item.domain.ItemTF8;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 暂用于TF8商品搜索  封装查询参数实体类
 *
 */
public class ItemTF8QueryParam implements Serializable {
	
	private static final long serialVersionUID = 1755004416682174121L;
	
	private Integer promCategoryCode;
	
	private Integer categoryId;
	
	private Integer subCategoryId;
	
	/**
	 * Null until set; showAtIndex, showAtTabSubPage and showAtTab treat null as 0 before changing
	 * it, and toMapParam sends 0 for null.
	 */
	private Integer showPositionFlag;

	//淘宝分类
	private long mmsCategoryCode;

	/**
	 * Primitive longs such as this one and mmsCategoryCode default to 0, which toMapParam treats
	 * as no category filter.
	 */
	private long mmsSubCategoryCode;
	
	/**
	 * realPrice, like hot and subCategoryId, is stored but never copied into the map by
	 * toMapParam.
	 */
	private float realPrice;
	
	//介于价格
	private float startPrice = 0.0f;
	
	/**
	 * Both price bounds default to 0, and toMapParam adds each one only when it is above 0, so a
	 * range can be open on either side.
	 */
	private float endPrice = 0.0f;
	
	private long bmCategoryCode;
	
	private long bmSubCategoryCode;
	
	private Integer rate;
	
	private Integer startRate;
	
	private Integer top;
	
	private Integer hot;
	
	private long tbItemId;

	private String approvedBy;
	
	private String corporateType;
	
	private String sellerNick;
	
	private String title;
	
	private String channel;

	private Integer tfbRateType; //0以上， 小于1的值（0.35），以及1
	
	//分页相关参数
	private Integer pageNo;
	
	/**
	 * pageNo is 1-based and is used only together with pageSize: toMapParam adds paging only when
	 * both are non-null.
	 */
	private Integer pageSize;
	
	//排序
	private String sortProperty;
	private String sortType;

	/**
	 * Null means no featured filter, and showFeatured starts from 0 when the field is null.
	 */
	private Integer featuredFlag;

	/**
	 * Each order helper overwrites both sortProperty and sortType, so only the last one called
	 * takes effect: setStartTimeOrder(false) gives start_time desc.
	 */
	public void setStartTimeOrder(boolean asc){
		this.sortProperty = "start_time";
		this.sortType = asc ? "asc" : "desc";
	}
	public void setEndTimeOrder(boolean asc){
		this.sortProperty = "end_time";
		this.sortType = asc ? "asc" : "desc";
	}
	public void setIdOrder(boolean asc){
		this.sortProperty = "id";
		this.sortType = asc ? "asc" : "desc";
	}
	public void setTopOrder(boolean asc){
		this.sortProperty = "top";
		this.sortType = asc ? "asc" : "desc";
	}
	public void setRealPriceOrder(boolean asc) {
		this.sortProperty = "real_price";
		this.sortType = asc? "asc" : "desc";
	}
	public void setRateOrder(boolean asc) {
		this.sortProperty = "rate";
		this.sortType = asc? "asc" : "desc";
	}

	
	
	public Integer getStartRate() {
		return startRate;
	}

	public void setStartRate(Integer startRate) {
		this.startRate = startRate;
	}


	public String getCorporateType() {
		return corporateType;
	}

	public void setCorporateType(String corporateType) {
		this.corporateType = corporateType;
	}

	public Integer getTop() {
		return top;
	}

	public void setTop(Integer top) {
		this.top = top;
	}

	public Integer getHot() {
		return hot;
	}

	public void setHot(Integer hot) {
		this.hot = hot;
	}

	public long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(long tbItemId) {
		this.tbItemId = tbItemId;
	}

	public String getSortProperty() {
		return sortProperty;
	}

	public void setSortProperty(String sortProperty) {
		this.sortProperty = sortProperty;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	/**
	 * Updates showPositionFlag with the index constant, through FlagBitUtils.sign when show is
	 * true and through removeSign otherwise. The value it passes in includes whatever showAtTab or
	 * showAtTabSubPage applied before.
	 */
	public void showAtIndex(boolean show) {
		if(this.showPositionFlag == null) {
			this.showPositionFlag = 0;
		}
		if(show) {
			this.showPositionFlag = FlagBitUtils.sign(this.showPositionFlag, ItemTF8.SHOW_POSITION_FLAG_INDEX);
		} else {
			this.showPositionFlag = FlagBitUtils.removeSign(this.showPositionFlag, ItemTF8.SHOW_POSITION_FLAG_INDEX);
		}
	}
	
	/**
	 * Same pattern as showAtIndex, with the tab sub-page constant.
	 */
	public void showAtTabSubPage(boolean show) {
		if(this.showPositionFlag == null) {
			this.showPositionFlag = 0;
		}
		if(show) {
			this.showPositionFlag = FlagBitUtils.sign(this.showPositionFlag, ItemTF8.SHOW_POSITION_FLAG_TAB_SUB_PAGE);
		} else {
			this.showPositionFlag = FlagBitUtils.removeSign(this.showPositionFlag, ItemTF8.SHOW_POSITION_FLAG_TAB_SUB_PAGE);
		}
	}
	
	/**
	 * Same pattern with the tab constant, working on the same shared showPositionFlag.
	 */
	public void showAtTab(boolean show) {
		if(this.showPositionFlag == null) {
			this.showPositionFlag = 0;
		}
		if(show) {
			this.showPositionFlag = FlagBitUtils.sign(this.showPositionFlag, ItemTF8.SHOW_POSITION_FLAG_TAB);
		} else {
			this.showPositionFlag = FlagBitUtils.removeSign(this.showPositionFlag, ItemTF8.SHOW_POSITION_FLAG_TAB);
		}
	}
	
	/**
	 * Same pattern applied to featuredFlag, which toMapParam sends whenever it is non-null.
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
	
	public Map<String, Object> toMapParam() {
		// Capacity 8 with load factor 1 lets eight entries fit before a resize; a full query puts
		// in more entries and the map simply grows.
		Map<String, Object> params = new HashMap<>(8, 1);
		
		//排除-1之类的标记
		if(null != this.promCategoryCode && this.promCategoryCode >= 0) {
			params.put("promCategoryCode", this.promCategoryCode);
		}
		
		// promCategoryCode above is dropped when null or negative but kept at 0, whereas the
		// display flag and startRate are always present and default to 0.
		if(this.showPositionFlag == null) {
			params.put("showPositionFlag", 0);
		} else {
			params.put("showPositionFlag", this.showPositionFlag);
		}
		if(this.mmsCategoryCode > 0) { // 分类 大于0 才处理
			params.put("mmsCategoryCode", this.mmsCategoryCode);
		}


		if(startRate == null) {
			params.put("startRate", 0);
		} else {
			params.put("startRate", startRate);
		}

		if(mmsSubCategoryCode > 0) {
			params.put("mmsSubCategoryCode", this.mmsSubCategoryCode);
		}
		if(this.categoryId != null && this.categoryId > 0) {
			params.put("categoryId", this.categoryId);
		}

		
		// The float bounds are compared to 0, so a start price of 0.5 is kept while 0 or any
		// negative value is omitted.
		if(this.startPrice > 0) {
			params.put("startPrice", this.startPrice);
		}
		
		if(this.endPrice > 0) {
			params.put("endPrice", this.endPrice);
		}
		// tbItemId is a primitive long, so its default of 0 keeps it out of the map.
		if(this.tbItemId > 0) {
			params.put("tbItemId", this.tbItemId);
		}
		if(StringUtils.isNotBlank(this.approvedBy)) {
			params.put("approvedBy", this.approvedBy);
		}
		//豆粉/商家
		if(StringUtils.isNotBlank(this.corporateType)) {
			params.put("corporateType", this.corporateType);
		}
		//商家昵称
        if(StringUtils.isNotBlank(this.sellerNick)) {
            params.put("sellerNick", this.sellerNick);
        }
        //标题
        if(StringUtils.isNotBlank(this.title)) {
            params.put("title", this.title);
        }
		//一级频道类目
		if(StringUtils.isNotBlank(this.channel)) {
			params.put("channel", this.channel);
		}

		// rate, top and tfbRateType are sent whenever they are non-null, so 0 or a negative value
		// still becomes a filter.
		if(this.rate != null) {
			params.put("rate", this.rate);
		}
		if(this.top != null) {
			params.put("top", this.top);
		}
		if(tfbRateType != null) {
			params.put("tfbRateType", this.tfbRateType);
		}
		if(this.bmCategoryCode > 0) {
			params.put("bmCategoryCode", this.bmCategoryCode);
		}
		if(this.bmSubCategoryCode > 0) {
			params.put("bmSubCategoryCode", this.bmSubCategoryCode);
		}
		
		// Converts the page to a row offset: pageNo 3 with pageSize 20 gives start 40 and size 20,
		// and pageNo 1 gives start 0.
		if(this.pageNo != null && this.pageSize != null) {
			params.put("start", this.pageSize * (this.pageNo - 1));
			params.put("size", this.pageSize);
		}
		// sortType is copied whenever sortProperty is set, even if sortType itself is null,
		// because setSortProperty and setSortType can be used separately.
		if(StringUtils.isNotBlank(sortProperty)) {
			params.put("sortProperty", this.sortProperty);
			params.put("sortType", this.sortType);
		}

		
		if(null !=this.featuredFlag){
			params.put("featuredFlag", this.featuredFlag);
		}

		return params;
	}
	
	public Integer getPromCategoryCode() {
		return promCategoryCode;
	}

	public void setPromCategoryCode(Integer promCategoryCode) {
		this.promCategoryCode = promCategoryCode;
	}

	public Integer getShowPositionFlag() {
		return showPositionFlag;
	}

	public void setShowPositionFlag(Integer showPositionFlag) {
		this.showPositionFlag = showPositionFlag;
	}

	public Integer getTfbRateType() {
		return tfbRateType;
	}

	public void setTfbRateType(Integer tfbRateType) {
		this.tfbRateType = tfbRateType;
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

	public float getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(float startPrice) {
		this.startPrice = startPrice;
	}


	public long getBmCategoryCode() {
		return bmCategoryCode;
	}

	public void setBmCategoryCode(long bmCategoryCode) {
		this.bmCategoryCode = bmCategoryCode;
	}

	public long getBmSubCategoryCode() {
		return bmSubCategoryCode;
	}

	public void setBmSubCategoryCode(long bmSubCategoryCode) {
		this.bmSubCategoryCode = bmSubCategoryCode;
	}

	public float getEndPrice() {
		return endPrice;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setEndPrice(float endPrice) {
		this.endPrice = endPrice;
	}

	public float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(float realPrice) {
		this.realPrice = realPrice;
	}

	public Integer getRate() {
		return rate;
	}

	public void setRate(Integer rate) {
		this.rate = rate;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

    public String getSellerNick() {
        return sellerNick;
    }

    public void setSellerNick(String sellerNick) {
        this.sellerNick = sellerNick;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public Integer getSubCategoryId() {
		return subCategoryId;
	}
	public void setSubCategoryId(Integer subCategoryId) {
		this.subCategoryId = subCategoryId;
	}
	public Integer getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getFeaturedFlag() {
		return featuredFlag;
	}

	public void setFeaturedFlag(Integer featuredFlag) {
		this.featuredFlag = featuredFlag;
	}
}
