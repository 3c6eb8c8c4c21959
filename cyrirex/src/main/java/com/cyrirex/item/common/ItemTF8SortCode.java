/*
 * Lists the sort codes for the custom-paged item lists. Each constant carries its paging sort code
 * and the promotion category it pages: 4 for the high-rebate lists and 0 for the 99-yuan
 * free-shipping lists. It also carries the display position flag, 1 for the main category and 2
 * for a sub category per the summary comment. The sortCode values differ across all fourteen
 * constants, but nothing here maps a code back to a constant, so callers read the getters of a
 * constant they already hold.
 */
package com.cyrirex.item.common;

/**
 *
 * 爆炸款 99款排序code
 *
 */
public enum ItemTF8SortCode {

    /*SUMMARY sortCode:自定义分页排序；promCategoryCode：自定义分页类目；showPositionFlag：商品显示位置（ 1：主分类，2：子分类，3：精选子分类）*/

    /** 超高返首页 */
    NEW_CHAOGAOFAN_INDEX(20, 4, 1, true),
    /** 超高返tab */
    NEW_CHAOGAOFAN_TAB(22, 4, 2, true),
    /** 超高返首页 APP精选 */
    NEW_CHAOGAOFAN_INDEX_APP_JINGXUAN(40,4,1,true),
    /** 超高返首页 APP未过滤 */
    NEW_CHAOGAOFAN_INDEX_APP_WITHOUTMANUAL(44,4,1,false),
    /** 99元包邮首页 */
    NEW_99_INDEX(30, 0, 1, true),
    /** 99元包邮tab */
    NEW_99_TAB(32, 0, 2, true),
    /** 99元包邮proxy */
    NEW_99_SCORE(37, 0, 2, false),
    /** 99元包邮 API */
    NEW_99_API_INDEX(50, 0, 1, false),

    /** 落单返首页 */
    HOT_CHAOGAOFAN_INDEX(21, 4, 1, false),
    /** 落单返tab */
    HOT_CHAOGAOFAN_TAB(23, 4, 2, false),
    /** 落单返首页 */
    HOT_99_INDEX(31, 0, 1, false),
    /** 落单返99元包邮tab */
    HOT_99_TAB(33, 0, 2, false),
    /** 落单返99元包邮proxy */
    HOT_99_SCORE(38, 0, 2, false),
    /** 落单返99元包邮 API */
    HOT_99_API_INDEX(51, 0, 1, false);

    private Integer sortCode;
    private Integer promCategoryCode;
    private Integer showPositionFlag;
    /**
     * True for exactly five constants: the NEW_ index and tab entries of both lists, plus
     * NEW_CHAOGAOFAN_INDEX_APP_JINGXUAN.
     */
    private boolean withManual;

    public Integer getSortCode() {
        return sortCode;
    }

    public Integer getPromCategoryCode() {
        return promCategoryCode;
    }

    public Integer getShowPositionFlag() {
        return showPositionFlag;
    }

    public boolean isWithManual() {
        return withManual;
    }

    /**
     * An enum constant is a single shared instance, so this changes the flag for every user of
     * that constant in the JVM until it is set again.
     */
    public void setWithManual(boolean withManual) {
        this.withManual = withManual;
    }

    ItemTF8SortCode(Integer sortCode, Integer promCategoryCode, Integer showPositionFlag, boolean withManual) {
        this.sortCode = sortCode;
        this.promCategoryCode = promCategoryCode;
        this.showPositionFlag = showPositionFlag;
        this.withManual = withManual;
    }
}
