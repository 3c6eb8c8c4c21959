package com.cyrirex.item.dao;

import com.cyrirex.item.domain.ItemTradeStat;

import java.util.Date;
import java.util.List;

public interface ICItemTradeStatDAO {
	/**
	 * 根据商品ID和日期获取商品交易统计
	 * 
	 * @param tbItemId
	 * @param day
	 * @return
	 */
	public ItemTradeStat selectItemTradeStatByItemIdAndDay(long tbItemId, Date day);

	/**
	 * 插入单个商品交易统计
	 * 
	 * @param itemTradeStat
	 * @return
	 */
	public Long insertItemTradeStat(ItemTradeStat itemTradeStat) ;
	
	/**
	 * categoryId, promCategoryCode and bmCategory are adjacent primitive longs, so swapped arguments
	 * still compile.
	 */
	public List<ItemTradeStat> selectTopItemTradeStat(long categoryId, long promCategoryCode, long bmCategory, Date startTime, Date endTime, int size);
	


}
