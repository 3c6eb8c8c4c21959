package com.cyrirex.item.manager;

import com.cyrirex.item.domain.ItemStat;
import com.cyrirex.item.domain.ItemTF8;

import java.util.Date;

public interface ICItemStatManager {

    Long addItemStat(ItemStat itemStat);

    /**
     * 更新指定商品在某天的某一小时的销量
     *
     * @param itemId
     * @param date
     * @param hour
     * @param businessType
     * @param sales
     */
    void updateItemSales(Long itemId, Date date, Integer hour, Integer businessType, Integer sales);

    /**
     * The lookup uses the same four-part key as updateItemSales: item, date, hour and businessType.
     */
    ItemStat queryItemStat(Long itemId, Date date, Integer hour, Integer businessType);

	/**
	 * Each end of the range is given as a Date plus a separate hour.
	 */
	public Integer getItemStatSumByTimeAndTbItemId(Date startTime, int startHour, Date endTime, int endHour, long tbItemId,
			Integer businessType);

	public Integer getItemStatByDate(long tbItemId, Date date, Integer businessType);

	public Integer getItemSalesSumByTbItemIdOnSale(ItemTF8 itemTF8, Integer businessType);
}
