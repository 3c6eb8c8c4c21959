/*
 * Declares storage of item trade statistics, reads of the top statistics in a category and time
 * window, and a random pick of items for a bmCategory and date.
 */
package com.cyrirex.item.manager;

import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.ItemTradeStat;

import java.util.Date;
import java.util.List;

public interface ICItemTradeManager {
	public long addItemTradeStat(ItemTradeStat itemTradeStat);

	/**
	 * topCount caps how many statistics are returned for the category, promotion code, bmCategory
	 * and startTime to endTime window.
	 */
	public List<ItemTradeStat> getTopItemTradeStat(long categoryId, long promCategoryCode, long bmCategory, Date startTime, Date endTime,
			int topCount);

	public List<Item> getRandomHighFanliTopTransRateItem(long bmCategory, Date date, boolean isMobile);
}
