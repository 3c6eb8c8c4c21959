/*
 * Tests the mixed coupon item manager: inserting items into lists, reading them by list and
 * category, updating, paged queries by item and list, and taking items offline by list and item or
 * by item alone. Afterwards it checks that the search refresh touches only the chosen item's rows.
 * Rows in the test item id range are deleted before each test.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.MixCouponItem;
import com.cyrirex.item.query.MixCouponItemParam;

import java.util.Arrays;
import java.util.Date;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;

/** Mixed coupon lists 7391 and 7392; item ids 7303000xx. */
public class ICMixCouponItemManagerTest extends ItemCenterTestBase {

	@Resource
	private ICMixCouponItemManager iCMixCouponItemManager;

	@Before
	public void clean() {
		jdbc.update("DELETE FROM mix_coupon_item WHERE tb_item_id BETWEEN 730300000 AND 730300099");
	}

	/**
	 * Start an hour ago and end a day ahead make the item current; the insert result is not used,
	 * so the item is read back by list and item id to get its stored id.
	 */
	private MixCouponItem add(int listId, long itemId, long category) {
		MixCouponItem item = new MixCouponItem();
		item.setListId(listId);
		item.setTbItemId(itemId);
		item.setCategoryId(category);
		item.setStartTime(new Date(System.currentTimeMillis() - 3600000L));
		item.setEndTime(new Date(System.currentTimeMillis() + 86400000L));
		iCMixCouponItemManager.insertMixCouponItem(item);
		return iCMixCouponItemManager.getMixCouponItemByListIdAndItemId(listId, itemId);
	}

	@Test
	public void mixedListsAreStoredFilteredAndTakenOffLine() {
		MixCouponItem first = add(7391, 730300001L, 7305);
		add(7391, 730300002L, 7306);
		add(7392, 730300001L, 7305);
		// Category 0 matches every category of the list: 2 items; category 7305 matches 1.
		assertEquals(2, iCMixCouponItemManager.getMixCouponItemByListId(7391, 0).size());
		assertEquals(1, iCMixCouponItemManager.getMixCouponItemByListId(7391, 7305).size());

		// Moving the first item to 7306 puts both items of list 7391 in that category.
		first.setCategoryId(7306L);
		iCMixCouponItemManager.updateMixCouponItem(first);
		assertEquals(Long.valueOf(7306), iCMixCouponItemManager.getMixCouponItemById(first.getId()).getCategoryId());
		assertEquals(2, iCMixCouponItemManager.getMixCouponItemByListId(7391, 7306).size());

		MixCouponItemParam byItem = new MixCouponItemParam(730300001L, null);
		// With the item id and no list, the item matches in both lists; page 2 of size 1 holds the
		// second of them.
		assertEquals(2, iCMixCouponItemManager.queryMixCouponItemByParam(1, 10, byItem).size());
		assertEquals(1, iCMixCouponItemManager.queryMixCouponItemByParam(2, 1, byItem).size());
		assertEquals(2, iCMixCouponItemManager.countMixCouponItemByParam(byItem));
		assertEquals(1, iCMixCouponItemManager.countMixCouponItemByParam(new MixCouponItemParam(730300001L, 7392)));
		// item 7303000017 of list 392 is another query than item 730300001 of list 7392
		assertFalse(new MixCouponItemParam(730300001L, 7392).generateKeyWithoutPage()
				.equals(new MixCouponItemParam(7303000017L, 392).generateKeyWithoutPage()));

		// Offline by list and item: the back-office lookup still finds the row with offline
		// status, while the list lookup drops it.
		iCMixCouponItemManager.offLineMixCouponItemByListIdAndTbItemId(7391, 730300002L);
		assertEquals(MixCouponItem.STATUS_OFFLINE, iCMixCouponItemManager.getMixCouponItemByListIdAndItemIdForBK(7391, 730300002L).getStatus());
		assertEquals(1, iCMixCouponItemManager.getMixCouponItemByListId(7391, 0).size());
		// Offline by item id covers every list that holds the item, so both lists are now empty.
		iCMixCouponItemManager.offLineMixCouponItemByTbItemId(730300001L);
		assertEquals(0, iCMixCouponItemManager.getMixCouponItemByListId(7391, 0).size());
		assertEquals(0, iCMixCouponItemManager.getMixCouponItemByListId(7392, 0).size());

		// Every test row is backdated, so any row the refresh updates shows up as modified later.
		jdbc.update("UPDATE mix_coupon_item SET modified = '2001-01-01' WHERE tb_item_id BETWEEN 730300000 AND 730300099");
		iCMixCouponItemManager.refreshMixCouponItemForSearch(730300001L);
		// Only the two rows of item 730300001, one per list, were touched; the row of 730300002
		// kept the old date.
		assertEquals(Arrays.asList(730300001L, 730300001L),
				jdbc.queryForList("SELECT tb_item_id FROM mix_coupon_item WHERE modified > '2001-01-01'", Long.class));
	}
}
