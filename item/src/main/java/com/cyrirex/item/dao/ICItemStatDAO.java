package com.cyrirex.item.dao;

import com.cyrirex.item.domain.ItemStat;
import com.cyrirex.item.domain.ItemTF8;

import java.util.Date;

public interface ICItemStatDAO {

    /**
     * Returns a boxed Long, not a primitive long.
     */
    public Long addItemStat( ItemStat itemStat );

    public void updateItemSales( Long tbItemId, Date day, Integer type, Integer source, Integer quantity );

    public ItemStat queryItemStat( Long tbItemId, Date day, Integer type, Integer source );

    /**
     * Both type arguments are primitive int, but source stays a boxed Integer, unlike the other
     * filters here.
     */
    public Integer getItemStatSumByTimeAndTbItemId( Date timeStart, int type, Date timeEnd, int type2, long tbItemId, Integer source );

    public Integer getItemStatSumByDate( long tbItemId, Date timeStart, Integer source );

    /**
     * 获取在线商品总销量
     *
     * @param item
     * @param source
     * @return
     */
    public Integer getItemSalesSumByTbItemIdOnSale( ItemTF8 item, Integer source );
}
