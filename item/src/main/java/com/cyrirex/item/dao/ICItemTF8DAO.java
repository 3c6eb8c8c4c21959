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
     * 根据淘宝商家ID、商品ID精确查找折淘宝(max_num_id, num_id, category_code)特定类型的折淘宝
     *
     * @param max_num_id
     * @param num_id
     * @param category_code
     * @return
     */
    ItemTF8 selectSpecifiedItemTF8( long max_num_id, long num_id, long category_code );

    /**
     * 获取合建参数和数据库中最新蓝淘的商品信息
     *
     * @param bm_category_id
     * @param max_num_id
     * @return
     */
    ItemTF8 selectLastestItemTF8ByCategoryIdAndItemId( long bm_category_id, long max_num_id );

    List< ItemTF8 > selectCurrentConflictItems();

    /**
     * bmCategoryId is a primitive long, so a null boxed value throws on unboxing at the call site.
     */
    List< ItemTF8 > selectCurrentTopedItems( long bmCategoryId );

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
     * @param numId
     * @param date
     * @return
     */
    ItemTF8 selectActiveItemTF8WithTime( long numId, Date date );

    /**
     * 获取当前处于活动状态的淘折淘
     */
    ItemTF8 selectCurrentActiveItemTF8ByItemId( long numId );

    /**
     * 根据商品ID获取淘折淘列表
     */
    List< ItemTF8 > selectItemTF8ByItemId( long numId );

    /**
     * 获取当前运作的ItemIds
     *
     * @return
     */
    Set< Long > selectCurrentActiveItemIds();

    /**
     * 获取特定类型垂类随机设置的100条动销品
     *
     * @param bmCategoryId
     * @return
     */
    List< ItemTF8 > select100ActivityItemTF8ForRandom( long bmCategoryId );

    /**
     * 判断是否有7天号以内下架的折淘商品
     *
     * @param num_iid
     * @return
     */
    boolean existsLastUnShelveItemWithin7days( long num_iid );

    /**
     * Takes two bm category ids and an int count. Keep their order: both are primitive long, so
     * swapping them still compiles.
     */
    List< ItemTF8 > selectRandomItemTF8ByCategoryIdAndBmCategory( long bm_category_id, long bm_category_id_real, int count );

    /**
     * 判断是否存在里指定时间段相交的折淘商品
     *
     * @param num_iid
     * @param auditedTimeStart
     * @param auditedTimeEnd
     * @return
     */
    boolean existItemTF8WithTimePeriod( long num_iid, Date auditedTimeStart, Date auditedTimeEnd );

    /**
     * 判断是否存在里指定时间段相交的高返利折淘商品
     *
     * @param num_iid
     * @param auditedTimeStart
     * @param auditedTimeEnd
     * @return
     */
    boolean existHighFanlliItemTF8WithTimePeriod( long num_iid, Date auditedTimeStart, Date auditedTimeEnd );

    /**
     * 判断是否存在特定的折淘宝(参数有效范围)
     *
     * @param num_iid
     * @return
     */
    boolean existPresaleHighFanliItemTF8( long num_iid );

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
