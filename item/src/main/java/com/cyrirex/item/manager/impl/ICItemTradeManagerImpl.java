/*
 * Records item trade stats and picks random top-trading items for a category.
 * getRandomHighFanliTopTransRateItem works out a one-day window and fetches up to 40 top stat rows
 * through getTopItemTradeStat. It resolves those rows to items via ICItemManager and keeps the
 * list in a static map keyed by category, window start and mobile flag. Entries are reloaded when
 * needRefresh says so, under one of 16 striped locks picked from the key. Each call returns at
 * most 12 items, chosen at random.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.cache.CacheContext;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.item.dao.ICItemTradeStatDAO;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.domain.ItemTF8Category;
import com.cyrirex.item.domain.ItemTradeStat;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICItemTradeManager;
import com.cyrirex.utils.ConcurrentUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;

public class ICItemTradeManagerImpl implements ICItemTradeManager {

	@Autowired
	private ICItemTradeStatDAO iCItemTradeStatDAO;

	@Autowired
	private ICItemManager iCItemManager;

	@Override
	public long addItemTradeStat(ItemTradeStat itemTradeStat) {
		return iCItemTradeStatDAO.insertItemTradeStat(itemTradeStat);
	}

	@Override
	public List<ItemTradeStat> getTopItemTradeStat(long categoryId,
			long promCategoryCode, long bmCategory, Date startDate,
			Date endDate, int topNum) {
		return iCItemTradeStatDAO.selectTopItemTradeStat(categoryId,
				promCategoryCode, bmCategory, startDate, endDate, topNum);
	}

	/**
	 * Shared by all instances. Each value holds "itemList" and a "timeStamp" in milliseconds from
	 * its last load.
	 */
	private static Map<String, Map<String, Object>> highFanliTopItemMap = new ConcurrentHashMap<String, Map<String, Object>>();
	private final static Object[] highFanliTopMapDataLockArray = ConcurrentUtils.createArray(16);

	@Override
	public List<Item> getRandomHighFanliTopTransRateItem(long bmCategory, Date day, boolean isMobile) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		// Before 05:00 the window moves back one more day. A call at 03:00 on the 10th covers
		// 00:00 on the 8th to 00:00 on the 9th, while a call at 10:00 covers the 9th to the 10th.
		if (c.get(Calendar.HOUR_OF_DAY) < 5) {
			c.add(Calendar.DAY_OF_YEAR, -2);
		} else {
			c.add(Calendar.DAY_OF_YEAR, -1);
		}
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		Date start = c.getTime();
		c.add(Calendar.DAY_OF_YEAR, 1);
		Date end = c.getTime();
		String key = "cgf_toprate_item_" + bmCategory + "_" + start + "" + isMobile;
		Map<String, Object> dataMap = highFanliTopItemMap.get(key);
		// cache 5 min
		if (dataMap == null
				|| needRefresh(dataMap.get("timeStamp"))) {
			Object dataLock = ConcurrentUtils.getKeyHashLock(
					key, highFanliTopMapDataLockArray);
			synchronized (dataLock) {
				// Checked again after taking the lock, so a thread that waited while another
				// thread reloaded the key uses that fresh entry instead of querying again.
				dataMap = highFanliTopItemMap.get(key);
				if (dataMap == null
						|| needRefresh(dataMap.get("timeStamp"))) {
					if (dataMap != null) {
						// The stale entry is stamped first, so threads that check outside the lock
						// treat it as fresh and serve the old list instead of queueing on the lock
						// during the reload.
						dataMap.put("timeStamp", System.currentTimeMillis());
					}
					List<ItemTradeStat> list = this.getTopItemTradeStat(ItemTF8Category.CATEGORY_INDEX_PAGE, ItemTF8.PROMCATEGORY_CHAOGAOFAN, bmCategory, start, end, 40);
					List<Item> itemList = new ArrayList<Item>();
					if (null != list && !list.isEmpty()) {
						Set<Long> itemsSet = new HashSet<Long>();
						for (ItemTradeStat itemStat : list) {
							// Duplicate item ids are skipped, and items missing from the cache or
							// lacking ItemTF8 data are dropped, so the list can hold fewer than 40
							// items.
							if (itemsSet.contains(itemStat.getItemId())) {
								continue;
							}
							itemsSet.add(itemStat.getItemId());
							Item cacheItem = iCItemManager.queryItemByIdFromCache(itemStat.getItemId(), isMobile);
							if (null != cacheItem
									&& null != cacheItem.getItemTF8()) {
								itemList.add(cacheItem);
							}
						}
					}

					// 将结果放入map
					Map<String, Object> data = new ConcurrentHashMap<String, Object>();
					data.put("itemList", itemList);
					data.put("timeStamp", System.currentTimeMillis());
					highFanliTopItemMap.put(key, data);
					dataMap = highFanliTopItemMap.get(key);
				}
			}
		}
		List<Item> itemListTotal = (List<Item>) dataMap.get("itemList");
		// pick 12 distinct random items when there are more than 12
		if (itemListTotal != null && itemListTotal.size() > 12) {
			int size = itemListTotal.size();
			List<Item> itemListReturn = new ArrayList<Item>(12);
			Random rdm = new Random(System.currentTimeMillis());
			Set<Integer> intSet = new HashSet<Integer>();
			// The loop ends because size is above 12. A repeated index is simply drawn again, so
			// 40 items yield 12 different items in random order.
			while (intSet.size() < 12) {
				int value = rdm.nextInt(size);
				if (!intSet.contains(value)) {
					intSet.add(value);
					itemListReturn.add(itemListTotal.get(value));
				}
			}
			return itemListReturn;
		}
		return itemListTotal;
	}

	private boolean needRefresh(Object timeStamp) {
		// The entry counts as stale when moreThanMinutes(timeStamp, 5) holds or when
		// CacheContext.refreshFlag gives TRUE. The null check keeps an unset flag from being
		// unboxed.
		return Tf8DateUtils.moreThanMinutes(timeStamp, 5)
				|| (null != CacheContext.refreshFlag.get() && CacheContext.refreshFlag.get());
	}



}
