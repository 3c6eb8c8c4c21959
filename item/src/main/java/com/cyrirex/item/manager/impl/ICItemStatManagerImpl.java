/*
 * Passes item sales statistics calls through to ICItemStatDAO: inserting a stat row, updating
 * sales for an item's hour and business type, and querying or summing sales by time range, date or
 * on-sale item. The only logic of its own is in the time-range sum, which turns a null DAO result
 * into 0.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.item.dao.ICItemStatDAO;
import com.cyrirex.item.domain.ItemStat;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.manager.ICItemStatManager;

import java.util.Date;

import javax.annotation.Resource;

public class ICItemStatManagerImpl implements ICItemStatManager {

	@Resource
	private ICItemStatDAO iCItemStatDAO;

	@Override
	public Long addItemStat(ItemStat itemStat) {
		return iCItemStatDAO.addItemStat(itemStat);
	}

	@Override
	public void updateItemSales(Long tbItemId, Date updateTime, Integer hour,
			Integer businessType, Integer sales) {
		iCItemStatDAO.updateItemSales(tbItemId, updateTime, hour, businessType, sales);
	}

	@Override
	public ItemStat queryItemStat(Long tbItemId, Date date, Integer hour,
			Integer businessType) {
		return iCItemStatDAO.queryItemStat(tbItemId, date, hour, businessType);
	}

	@Override
	public Integer getItemStatSumByTimeAndTbItemId(Date fromDate, int fromhour,
			Date endDate, int endhour, long tbItemId, Integer businessType) {
		Integer num = iCItemStatDAO.getItemStatSumByTimeAndTbItemId(fromDate,
				fromhour, endDate, endhour, tbItemId, businessType);
		// Mapping null to 0 lets callers unbox the returned Integer without a null check.
		return null != num ? num : 0;
	}

	@Override
	@CacheData(interval=10*60)
	public Integer getItemStatByDate(long itemId, Date date, Integer businessType) {
		// Unlike the range sum above, a null from the DAO is passed back unchanged.
		return iCItemStatDAO.getItemStatSumByDate(itemId, date, businessType);
	}

	@Override
	public Integer getItemSalesSumByTbItemIdOnSale(ItemTF8 itemTF8, Integer businessType) {
		return iCItemStatDAO.getItemSalesSumByTbItemIdOnSale(itemTF8, businessType);
	}

}
