package com.cyrirex.item.dao;

import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.query.ItemTF8QueryParam;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Each select/count method pair takes the same ItemTF8QueryParam. Build one param object and pass
 * it to both so the list and the total agree.
 */
public interface ICItemTF8DAO {

    /**
     * Returns a primitive long, unlike updateItemTF8, which returns nothing.
     */
    long insertItemTF8( ItemTF8 item );

    void updateItemTF8( ItemTF8 item );

    /**
     * The id is a primitive long, the same type that insertItemTF8 returns.
     */
    ItemTF8 selectItemTF8ById( long id );

    /**
     * 根据类目ID、子类目ID、商品ID精确查找折淘宝(categoryId, subCategoryId, itemId)特定类型的折淘宝
     *
     * @param categoryId
     * @param subCategoryId
     * @param itemId
     * @return
     */
    ItemTF8 selectSpecifiedItemTF8( long categoryId, long subCategoryId, long itemId );

    /**
     * 获取合建参数和数据库中最新蓝淘的商品信息
     *
     * @param categoryId
     * @param itemId
     * @return
     */
    ItemTF8 selectLastestItemTF8ByCategoryIdAndItemId( long categoryId, long itemId );

    List< ItemTF8 > selectCurrentConflictItems();

    /**
     * promCategoryCode is a primitive long, so a null boxed value throws on unboxing at the call site.
     */
    List< ItemTF8 > selectCurrentTopedItems( long promCategoryCode );

    /**
     * 获取当前处于活动状态的特定类型淘折淘
     *
     * @param itemQueryParam
     * @return
     */
    List< ItemTF8 > selectActiveItemTF8ByPromCategoryCode( ItemTF8QueryParam itemQueryParam );

    /**
     * 统计当前处于活动状态的特定类型淘折淘合计
     *
     * @param itemQueryParam
     * @return
     */
    int countActiveItemTF8ByPromCategoryCode( ItemTF8QueryParam itemQueryParam );

    /**
     * 获取当前还未开始的特定类型淘折淘
     *
     * @param itemQueryParam
     * @return
     */
    List< ItemTF8 > selectNotActiveYetItemTF8ByPromCategoryCode( ItemTF8QueryParam itemQueryParam );

    /**
     * 获取当前还未开始的特定类型淘折淘合计
     *
     * @param itemQueryParam
     * @return
     */
    int countNotActiveYetItemTF8ByPromCategoryCode( ItemTF8QueryParam itemQueryParam );

    /**
     * 获取当前已经下架的特定类型淘折淘
     *
     * @param itemQueryParam
     * @return
     */
    List< ItemTF8 > selectOutOfDateItemTF8ByPromCategoryCode( ItemTF8QueryParam itemQueryParam );

    /**
     * 获取当前已经下线的特定类型淘折淘合计
     *
     * @param itemQueryParam
     * @return
     */
    int countOutOfDateItemTF8ByPromCategoryCode( ItemTF8QueryParam itemQueryParam );

    /**
     * 获取特定日期处于活动状态的特定类型淘折淘
     *
     * @param itemId
     * @param date
     * @return
     */
    ItemTF8 selectActiveItemTF8WithTime( long itemId, Date date );

    /**
     * 获取当前处于活动状态的淘折淘
     */
    ItemTF8 selectCurrentActiveItemTF8ByItemId( long itemId );

    /**
     * 根据商品ID获取淘折淘列表
     */
    List< ItemTF8 > selectItemTF8ByItemId( long itemId );

    /**
     * 获取当前运作的ItemIds
     *
     * @return
     */
    Set< Long > selectCurrentActiveItemIds();

    /**
     * 获取特定类型垂类随机设置的100条动销品
     *
     * @param categoryId
     * @return
     */
    List< ItemTF8 > select100ActivityItemTF8ForRandom( long categoryId );

    /**
     * 判断是否有7天号以内下架的折淘商品
     *
     * @param itemId
     * @return
     */
    boolean existsLastUnShelveItemWithin7days( long itemId );

    /**
     * Takes a prom category code, a bm category and an int size. Keep their order: both are
     * primitive long, so swapping them still compiles.
     */
    List< ItemTF8 > selectRandomItemTF8ByCategoryIdAndBmCategory( long promCategoryCode, long bmCategory, int size );

    /**
     * 判断是否存在里指定时间段相交的折淘商品
     *
     * @param itemId
     * @param auditedTimeStart
     * @param auditedTimeEnd
     * @return
     */
    boolean existItemTF8WithTimePeriod( long itemId, Date auditedTimeStart, Date auditedTimeEnd );

    /**
     * 判断是否存在里指定时间段相交的高返利折淘商品
     *
     * @param itemId
     * @param auditedTimeStart
     * @param auditedTimeEnd
     * @return
     */
    boolean existHighFanlliItemTF8WithTimePeriod( long itemId, Date auditedTimeStart, Date auditedTimeEnd );

    /**
     * 判断是否存在特定的折淘宝(参数有效范围)
     *
     * @param itemId
     * @return
     */
    boolean existPresaleHighFanliItemTF8( long itemId );

    /**
     * 判断是否存在特定商家有效的高返利商品
     *
     * @param nick
     * @return
     */
    boolean existsActiveHighFanliItemTF8BySellerNick( String nick );

    /**
     * Takes the same ItemTF8QueryParam as the select/count pairs above but has no matching count
     * method.
     */
    List< ItemTF8 > selectItemTF8ForNewestSort( ItemTF8QueryParam itemQueryParam );

    /**
     * Returns a Set, so each item id appears at most once.
     */
    Set< Long > getWillOfflineInOneDayItemIds();

    /**
     * Takes no arguments, so callers cannot narrow the result.
     */
    List< ItemTF8 > queryHighRateItem4Xuanpin();

}
