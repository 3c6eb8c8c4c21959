package com.cyrirex.item.dao;

import com.cyrirex.item.domain.ItemStat;
import com.cyrirex.item.domain.ItemTF8;

import java.util.Date;

public interface ICItemStatDAO {

    /**
     * Returns a boxed Long, not a primitive long.
     */
    public Long addItemStat( ItemStat itemStat );

    public void updateItemSales( Long tbItemId, Date date, Integer hour, Integer businessType, Integer sales );

    public ItemStat queryItemStat( Long tbItemId, Date date, Integer hour, Integer businessType );

    /**
     * Both hour arguments are primitive int, but businessType stays a boxed Integer, unlike the
     * other filters here.
     */
    public Integer getItemStatSumByTimeAndTbItemId( Date startDate, int startHour, Date endDate, int endHour, long tbItemId, Integer businessType );

    public Integer getItemStatSumByDate( long tbItemId, Date date, Integer businessType );

    /**
     * 获取在线商品总销量
     *
     * @param item
     * @param businessType
     * @return
     */
    public Integer getItemSalesSumByTbItemIdOnSale( ItemTF8 item, Integer businessType );
}
