/*
 * Maps a combination of promotion category code, show position flag, sort type ("hot" or "new"),
 * platform ("app" or "pc") and manual-intervention flag to a numeric sortCode. getMatchSortValue
 * scans the constants for an exact five-way match, and getDefault picks a fallback from the
 * category alone. No two constants share a tuple, and sortCode falls from 53 to 20 in declaration
 * order.
 */
package com.cyrirex.item.domain.sort;

import com.cyrirex.item.domain.ItemTF8;

public enum MmsItemSortValue {
	/**
	 * Arguments run promCategoryCode, showPositionFlag, sortType, platform,
	 * withManualIntervention, sortCode, so platform comes before the boolean, unlike the field
	 * order below.
	 */
	APP_TAB_HOT_99_WITHMANUAL(0, 2, "hot", "app", true, 53),
	APP_TAB_NEW_99_WITHMANUAL(0, 2, "new", "app", true, 52),
	APP_INDEX_HOT_99_WITHMANUAL(0, 1, "hot", "app", true, 51),

	/**
	 * Only these two constants have withManualIntervention false, so a lookup with false matches
	 * nothing outside category 4 on the app tab.
	 */
	APP_TAB_HOT_CHAOGAOFAN_WITHOUT_MANUAL(4, 2, "hot", "app", false, 45),
	APP_TAB_NEW_CHAOGAOFAN_WITHOUT_MANUAL(4, 2, "new", "app", false, 44),
	
	APP_TAB_HOT_CHAOGAOFAN_WITHMANUAL(4, 2, "hot", "app", true, 43),
	APP_TAB_NEW_CHAOGAOFAN_WITHMANUAL(4, 2, "new", "app", true, 42),
	APP_INDEX_NEW_CHAOGAOFAN_WITHMANUAL(4, 1, "new", "app", true, 40),

	PC_TAB_HOT_99_WITHMANUAL(0, 2, "hot", "pc", true, 31),
	PC_TAB_NEW_99_WITHMANUAL(0, 2, "new", "pc", true, 30),
	
	PC_TAB_HOT_CHAOGAOFAN_WITHMANUAL(4, 2, "hot", "pc", true, 23),
	PC_TAB_NEW_CHAOGAOFAN_WITHMANUAL(4, 2, "new", "pc", true, 22),
	PC_INDEX_HOT_CHAOGAOFAN_WITHMANUAL(4, 1, "hot", "pc", true, 21),
	PC_INDEX_NEW_CHAOGAOFAN_WITHMANUAL(4, 1, "new", "pc", true, 20);
	
	private Integer promCategoryCode;
	private Integer showPositionFlag;
	private String sortType;
	private boolean withManualIntervention;	
	private String platform;
	private long sortCode;	

	private MmsItemSortValue(Integer promCategoryCode, Integer showPositionFlag, String sortType, String platform, boolean withManualIntervention, long sortCode) {
		this.promCategoryCode = promCategoryCode;
		this.showPositionFlag = showPositionFlag;
		this.sortType = sortType;
		this.platform = platform;
		this.withManualIntervention = withManualIntervention;
		this.sortCode = sortCode;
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

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public boolean isWithManualIntervention() {
		return withManualIntervention;
	}

	public void setWithManualIntervention(boolean withManualIntervention) {
		this.withManualIntervention = withManualIntervention;
	}
	
	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public long getSortCode() {
		return sortCode;
	}

	public void setSortCode(long sortCode) {
		this.sortCode = sortCode;
	}

	public static MmsItemSortValue getMatchSortValue(Integer promCategoryCode, Integer showPositionFlag, String sortType, String platform, boolean withManualIntervention) {
		MmsItemSortValue[] values = MmsItemSortValue.values();
		for (MmsItemSortValue sort : values) {
			// Each equals is called on the constant's field, so with the declared values a null
			// argument fails to match instead of throwing. Because no tuple repeats, at most one
			// constant can pass. For example, (4, 1, "new", "app", true) returns
			// APP_INDEX_NEW_CHAOGAOFAN_WITHMANUAL with sortCode 40, while (0, 1, "hot", "pc",
			// true) returns null.
			if (sort.getPromCategoryCode().equals(promCategoryCode) 
					&& sort.getShowPositionFlag().equals(showPositionFlag)
					&& sort.getSortType().equals(sortType)
					&& sort.getPlatform().equals(platform)
					&& sort.withManualIntervention == withManualIntervention) {
				return sort;
			}
		}
		return null;
	}
	
	/**
	 * equals is called on the argument, so a null promCategoryCode throws NullPointerException.
	 * Both defaults are pc constants, and any other code returns null.
	 */
	public static MmsItemSortValue getDefault(Integer promCategoryCode) {
		if (promCategoryCode.equals(ItemTF8.PROMCATEGORY_CHAOGAOFAN)) {
			return PC_INDEX_NEW_CHAOGAOFAN_WITHMANUAL;
		} 
		if (promCategoryCode.equals(ItemTF8.PROMCATEGORY_99)) {
			return PC_TAB_NEW_99_WITHMANUAL;
		} 
		return null;
	}

}
