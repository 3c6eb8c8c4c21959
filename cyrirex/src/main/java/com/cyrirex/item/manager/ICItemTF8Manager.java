/*
 * Declares reads and writes for ItemTF8 promotion rows. Rows are synced in, taken down by row id
 * or item id, and have their index and tab display flags set. They are queried by id, by item with
 * a time or category, by active state, and by time-period overlap. Paged queries split rows into
 * out-of-date, not-yet-active and active sets through one ItemTF8QueryParam.
 */
package com.cyrirex.item.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.query.ItemTF8QueryParam;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface ICItemTF8Manager {

	/**
	 * Returns a long, the id for the synced row.
	 */
	public long syncICItemTF8(ItemTF8 itemTF8);

	/**
	 * xiajiaItemTF8ById works on one row by its own id, while xiajiaItemTF8ByItemId works on the
	 * rows for an item id.
	 */
	public void xiajiaItemTF8ById(long id);

	public void xiajiaItemTF8ByItemId(long itemId);

	/**
	 * categoryId and subCategoryId select which of the item's rows is taken down.
	 */
	public void xiajiaItemTF8ByItemId(long itemId, long categoryId, long subCategoryId);

	/**
	 * setShowIndex and setShowTab each change one display flag of a row, addressed by row id.
	 */
	public void setShowIndex(long id, boolean showIndex);

	public void setShowTab(long id, boolean showTab);

	public ItemTF8 getItemTF8ById(long id);

	public ItemTF8 getCurrentActiveItemTF8ByItemId(long itemId);

	/**
	 * Unlike getCurrentActiveItemTF8ByItemId, this looks up the item's row for a given time
	 * instead of the current one.
	 */
	public ItemTF8 getItemTF8ByItemIdWithTime(long itemId, Date time);

	public ItemTF8 getLastestItemTF8ByCategoryIdAndItemId(long categoryId, long itemId);

	public ItemTF8 getSpecifiedItemTF8(long categoryId, long subCategoryId, long itemId);

	public Set<Long> getCurrentActiveItemIds();

	/**
	 * This filters by the mms category and sub-category and the price range. showPositionFlag,
	 * startPrice and endPrice are boxed and may be null. The overload below returns a PageBean instead.
	 */
	public List<ItemTF8> getActiveItemTF8ByPromCategoryCode(int promCategoryCode, Integer showPositionFlag, long mmsCategoryCode,
                                                            long mmsSubCategoryCode, Float startPrice, Float endPrice);

	public List<ItemTF8> getCurrentConflictItems();

	/**
	 * Takes the promotion category code as a long, while getActiveItemTF8ByPromCategoryCode takes
	 * it as an int.
	 */
	public List<ItemTF8> getCurrentTopedItems(long promCategoryCode);

	public List<ItemTF8> get100ActivityItemTF8ForRandom(long categoryId);

	public List<ItemTF8> getRandomItemTF8ByCategoryIdAndBmCategory(long promCategoryCode, long bmCategory, int size);

	public List<ItemTF8> getItemTF8ByItemId(long tbItemId);

	public List<ItemTF8> getItemTF8ForNewestSort(ItemTF8QueryParam queryParam);

	/**
	 * existItemTF8WithTimePeriod and existHighFanlliItemTF8WithTimePeriod report whether a row for
	 * the item falls within startDate to endDate, the second only for high-fanli rows.
	 */
	public boolean existItemTF8WithTimePeriod(long itemId, Date startDate, Date endDate);

	public boolean existHighFanlliItemTF8WithTimePeriod(long itemId, Date startDate, Date endDate);

	public boolean existsLastUnShelveItemWithin7days(long itemId);

	public boolean existPresaleHighFanliItemTF8(long itemId);

	public boolean existsActiveHighFanliItemTF8BySellerNick(String sellerNick);

	/**
	 * These three take the same ItemTF8QueryParam and return a PageBean, split by whether the row
	 * is out of date, not yet active or active.
	 */
	public PageBean<ItemTF8> getOutOfDateItemTF8ByPromCategoryCode(ItemTF8QueryParam queryParam);

	public PageBean<ItemTF8> getNotActiveYetItemTF8ByPromCategoryCode(ItemTF8QueryParam queryParam);

	public PageBean<ItemTF8> getActiveItemTF8ByPromCategoryCode(ItemTF8QueryParam queryParam);

	/**
	 * Returns item ids as a Set, so each item appears once even if it has several rows.
	 */
	public Set<Long> getWillOfflineInOneDayItemIds();

	public List<ItemTF8> queryHighRateItem4Xuanpin();
}
