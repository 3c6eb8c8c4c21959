/*
 * Holds one promoted item record: ids, nick, promotion window, prices, commission rates, category
 * codes and display settings, plus helpers over packed fields. Display position, hidden platforms
 * and featured status are int bit masks. Every set and cancel helper turns a null mask into 0
 * before calling FlagBitUtils, and every test reads null as unset. Title markers are kept as
 * tokens appended to titleFields. The window checks read the clock on each call, so their answers
 * change over time even when no field changes.
 */
package com.cyrirex.item.domain;

import com.cyrirex.common.utils.FlagBitUtils;
import com.cyrirex.domain.BaseDO;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class ItemTF8 extends BaseDO implements Serializable {

	private static final long serialVersionUID = -3041496965576591533L;

	/**
	 * Bit values for hidePlatformFlag: PC is 1 and mobile is 2, so a mask of 3 has both bits set.
	 */
	public static final int HIDE_PLATFORM_FLAG_PC = 1;
	public static final int HIDE_PLATFORM_FLAG_MOBILE = 1 << 1;
	
	public static final String COOPER_TYPE_COOPER = "合作";
	public static final String COOPER_TYPE_SELECTED = "选品";
	public static final String COOPER_TYPE_SELECTED_SPIDER = "爬虫选品";
	public static final String COOPER_TYPE_SELECTED_SPIDER_99 = "爬虫选品-99";
	public static final String COOPER_TYPE_OFFLINE_BALANCE = "线下结算";	
	public static final int PROMCATEGORY_CHAOGAOFAN = 4;	
	public static final int PROMCATEGORY_99 = 0;
	
	private long id;

	private long tbItemId;
	private String nick;
	private Date start;
	private Date end;

	private String title;
	private Float realprice;
	private Float oldprice;
	private String url;

	/**
	 * isCurrentActive requires rate above 0, so a zero rate keeps an item inactive even inside its
	 * window.
	 */
	private Float rate;
	
	private Integer tfbRate;
	public static final int RATE_TYPE_GAOFAN = 1;
	public static final int RATE_TYPE_COMMON = 0;	
	/**
	 * isGaofan compares this with RATE_TYPE_GAOFAN, so null, RATE_TYPE_COMMON or any other value
	 * reads as not gaofan.
	 */
	private Integer tfbRateType;
	private long categoryId;
	private long subCategoryId;
	private String approvedBy;
	private String corporateType;//类型
	private String channel;
	
	private Long originalId; 

	private Long bmCategory;
	private Long bmSubCategory;
	private Integer promCategoryCode;
	private Long mmsCategoryCode;
	private Long mmsSubCategoryCode;
	
	/**
	 * Bit mask of SHOW_POSITION_FLAG_* values, changed through the set and cancel helpers below;
	 * null means no bits are set.
	 */
	private Integer showPositionFlag;
	
	@Deprecated
	private Integer showChannelFlag;

	public static final int HOT_FLAG = 1;
	/**
	 * Bit mask of HIDE_PLATFORM_FLAG_* values; isHideInPC and setHideInPC read and write only the
	 * PC bit.
	 */
	private Integer hidePlatformFlag;
	private String remark;
	/**
	 * setBaoyou and setPaixiaGaijia append these tokens to titleFields, but the matching tests
	 * look only for the digit inside each token.
	 */
	public static final String TITLE_FIELD_BAO_YOU = "_1_";
	public static final String TITLE_FIELD_PAI_XIA_GAI_JIA = "_2_";
	private String titleFields;
	private Integer hot;
	private Integer top;
	private Date created;
	/**
	 * Bit mask holding FEATURED_FLAG, read by isFeatured and set by setFeatured.
	 */
	private Integer featuredFlag;
	public static final int FEATURED_FLAG = 1;
	private Float sort;
	
	/**
	 * 前端展现位置标记(支持多页面多版块)
	 */
	public static final int SHOW_POSITION_FLAG_INDEX = 0x0001;
	public static final int SHOW_POSITION_FLAG_TAB = 0x0002;		//母婴,服饰,美妆等
	public static final int SHOW_POSITION_FLAG_TAB_SUB_PAGE = 0x0003;//tab下的子页面
	
	/**
	 * True only when the mask is non-null and bit 1 is set, so a mask of 0 or 2 gives false.
	 */
	public boolean isShowAtIndex(){
		return showPositionFlag != null && (showPositionFlag & SHOW_POSITION_FLAG_INDEX) == SHOW_POSITION_FLAG_INDEX;
	}
	
	/**
	 * Compares categoryId with ItemTF8Category.CATEGORY_PINPAIT, which is 20.
	 */
	public boolean isFromPinpait(){
		return this.categoryId == ItemTF8Category.CATEGORY_PINPAIT;
	}

	/**
	 * Searches titleFields for the character 1 anywhere in the string rather than for the whole
	 * _1_ token; a blank or null value gives false.
	 */
	public boolean isBaoyou() {
		return StringUtils.isNotBlank(titleFields)
				&& titleFields.indexOf("1") >= 0;
	}

	/**
	 * Appends _1_ only when no 1 is present yet, and treats null as empty. Starting from null this
	 * gives _1_, and a later setPaixiaGaijia gives _1__2_; calling either setter twice changes
	 * nothing.
	 */
	public void setBaoyou() {
		if (StringUtils.isBlank(titleFields)
				|| titleFields.indexOf("1") < 0)
			this.titleFields = (titleFields == null ? "" : titleFields)
					+ TITLE_FIELD_BAO_YOU;
	}

	/**
	 * Same check as isBaoyou, but looking for the character 2.
	 */
	public boolean isPaixiaGaijia() {
		return StringUtils.isNotBlank(titleFields)
				&& titleFields.indexOf("2") >= 0;
	}

	public void setPaixiaGaijia() {
		if (StringUtils.isBlank(titleFields)
				|| titleFields.indexOf("2") < 0)
			this.titleFields = (titleFields == null ? "" : titleFields)
					+ TITLE_FIELD_PAI_XIA_GAI_JIA;
	}

	/**
	 * Calling equals on the constant keeps this null-safe: a null tfbRateType gives false instead
	 * of failing on unboxing.
	 */
	public boolean isGaofan(){
		return Integer.valueOf(RATE_TYPE_GAOFAN).equals(this.tfbRateType);
	}
	/**
	 * A null top, or any value of 0 or below, counts as not on top.
	 */
	public boolean isAtTop() {
		return this.top != null && this.top > 0;
	}

	/**
	 * Null is replaced by 0 first so FlagBitUtils always receives a number; the same guard opens
	 * each set and cancel helper below.
	 */
	public void setShowIndex() {
		if(showPositionFlag == null)
			showPositionFlag = 0;
		showPositionFlag = FlagBitUtils.sign(showPositionFlag, SHOW_POSITION_FLAG_INDEX);
	}
	
	public void cancelShowIndex(){
		if(showPositionFlag == null)
			showPositionFlag = 0;
		showPositionFlag = FlagBitUtils.removeSign(showPositionFlag, SHOW_POSITION_FLAG_INDEX);
	}
	
	public void setShowTab() {
		if(showPositionFlag == null)
			showPositionFlag = 0;
		showPositionFlag = FlagBitUtils.sign(showPositionFlag, SHOW_POSITION_FLAG_TAB);
	}
	
	public void cancelShowTab(){
		if(showPositionFlag == null)
			showPositionFlag = 0;
		showPositionFlag = FlagBitUtils.removeSign(showPositionFlag, SHOW_POSITION_FLAG_TAB);
	}
	
	public void setShowTabSubPage(){
		if(showPositionFlag == null)
			showPositionFlag = 0;
		showPositionFlag = FlagBitUtils.sign(showPositionFlag, ItemTF8.SHOW_POSITION_FLAG_TAB_SUB_PAGE);
	}
	
	public void cancalShowTabSubPage(){
		if(showPositionFlag == null)
			showPositionFlag = 0;
		showPositionFlag = FlagBitUtils.removeSign(showPositionFlag, ItemTF8.SHOW_POSITION_FLAG_TAB_SUB_PAGE);
	}
	
	/**
	 * Both before checks are strict, so the item is not active at exactly start or exactly end.
	 * rate is unboxed last, so it must be non-null whenever both dates are set and now lies inside
	 * the window.
	 */
	public boolean isCurrentActive() {
		Date now = new Date();
		return this.start != null && this.end != null && this.start.before(now)
				&& now.before(this.end) && this.rate > 0;
	}

	/**
	 * True when both dates are set and either the whole window lies before now or start is not
	 * before end. For example, start equal to end gives true at any time, while a null date always
	 * gives false.
	 */
	public boolean isOutOfDate() {
		Date now = new Date();
		return this.start != null
				&& this.end != null
				&& ((this.start.before(now) && this.end.before(now)) || !this.start
						.before(this.end));
	}

	/**
	 * True when both dates are set and now lies before start; the extra now.before(end) check
	 * makes an inverted window give false. With a null date, this check, isCurrentActive and
	 * isOutOfDate all return false together.
	 */
	public boolean isNotActiveYet() {
		Date now = new Date();
		return this.start != null && this.end != null
				&& this.start.after(now) && now.before(end);
	}

	/**
	 * Tests the PC bit only, so a mask of 2 (mobile hidden) gives false.
	 */
	public boolean isHideInPC() {
		return this.hidePlatformFlag != null
				&& (this.hidePlatformFlag & HIDE_PLATFORM_FLAG_PC) == HIDE_PLATFORM_FLAG_PC;
	}

	/**
	 * Sets only the PC bit; no helper here clears it or sets the mobile bit, so those changes go
	 * through setHidePlatformFlag.
	 */
	public void setHideInPC() {
		if (this.hidePlatformFlag == null)
			this.hidePlatformFlag = 0;
		this.hidePlatformFlag = FlagBitUtils.sign(this.hidePlatformFlag,
				HIDE_PLATFORM_FLAG_PC);
	}
	
	public Integer getHidePlatformFlag() {
		return hidePlatformFlag;
	}

	public Integer getShowChannelFlag() {
		return showChannelFlag;
	}

	public void setShowChannelFlag(Integer showChannelFlag) {
		this.showChannelFlag = showChannelFlag;
	}
	
	public void setHidePlatformFlag(Integer hidePlatformFlag) {
		this.hidePlatformFlag = hidePlatformFlag;
	}
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(long tbItemId) {
		this.tbItemId = tbItemId;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public java.util.Date getStart() {
		return start;
	}

	public void setStart(java.util.Date start) {
		this.start = start;
	}

	public java.util.Date getEnd() {
		return end;
	}

	public void setEnd(java.util.Date end) {
		this.end = end;
	}

	public Integer getTfbRateType() {
		return tfbRateType;
	}

	public void setTfbRateType(Integer tfbRateType) {
		this.tfbRateType = tfbRateType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Float getRealprice() {
		return realprice;
	}

	public void setRealprice(Float realprice) {
		this.realprice = realprice;
	}

	public Float getOldprice() {
		return oldprice;
	}

	public void setOldprice(Float oldprice) {
		this.oldprice = oldprice;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	public Long getBmCategory() {
		return bmCategory;
	}

	public void setBmCategory(Long bmCategory) {
		this.bmCategory = bmCategory;
	}

	public Long getBmSubCategory() {
		return bmSubCategory;
	}

	public void setBmSubCategory(Long bmSubCategory) {
		this.bmSubCategory = bmSubCategory;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}
	public long getSubCategoryId() {
		return subCategoryId;
	}

	public void setSubCategoryId(long subCategoryId) {
	
		this.subCategoryId = subCategoryId;
	}
	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getCorporateType() {
		return corporateType;
	}

	public void setCorporateType(String corporateType) {
		this.corporateType = corporateType;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public Long getOriginalId() {
		return originalId;
	}

	public void setOriginalId(Long originalId) {
		this.originalId = originalId;
	}

	public Integer getPromCategoryCode() {
		return promCategoryCode;
	}

	public void setPromCategoryCode(Integer promCategoryCode) {
		this.promCategoryCode = promCategoryCode;
	}

	public Long getMmsCategoryCode() {
		return mmsCategoryCode;
	}

	public void setMmsCategoryCode(Long mmsCategoryCode) {
		this.mmsCategoryCode = mmsCategoryCode;
	}

	public Long getMmsSubCategoryCode() {
		return mmsSubCategoryCode;
	}

	public void setMmsSubCategoryCode(Long mmsSubCategoryCode) {
		this.mmsSubCategoryCode = mmsSubCategoryCode;
	}

	public Integer getShowPositionFlag() {
		return showPositionFlag;
	}

	public void setShowPositionFlag(Integer showPositionFlag) {
		this.showPositionFlag = showPositionFlag;
	}

	public java.util.Date getCreated() {
		return created;
	}

	public void setCreated(java.util.Date created) {
		this.created = created;
	}

	public Integer getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(Integer tfbRate) {
		this.tfbRate = tfbRate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTitleFields() {
		return titleFields;
	}

	public void setTitleFields(String titleFields) {
		this.titleFields = titleFields;
	}

	public Integer getHot() {
		return hot;
	}

	public void setHot(Integer hot) {
		this.hot = hot;
	}

	public Integer getTop() {
		return top;
	}

	public void setTop(Integer top) {
		this.top = top;
	}
	
	public Float getSort() {
		return sort;
	}

	public void setSort(Float sort) {
		this.sort = sort;
	}
	
	public Integer getFeaturedFlag() {
		return featuredFlag;
	}

	public void setFeaturedFlag(Integer featuredFlag) {
		this.featuredFlag = featuredFlag;
	}
	
	/**
	 * True only for a non-null mask with bit 1 set.
	 */
	public boolean isFeatured(){
		return this.featuredFlag != null && (this.featuredFlag & FEATURED_FLAG) == FEATURED_FLAG;
	}
	
	/**
	 * Only sets the bit; clearing it goes through setFeaturedFlag.
	 */
	public void setFeatured(){
		if(this.featuredFlag == null)
			this.featuredFlag = 0;
		this.featuredFlag = FlagBitUtils.sign(this.featuredFlag, FEATURED_FLAG);
	}
}
