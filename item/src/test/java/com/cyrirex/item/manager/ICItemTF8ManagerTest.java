/*
 * Checks the TF8 schedule manager against the item_tf8 table, where each row ties an item id to a
 * start and end time, rate, category and display settings. Tests build rows with plain JDBC at
 * times relative to now. They then drive the manager's sync, take-down, flag, lookup, listing and
 * existence calls, and check the results through the manager and direct queries. All item ids lie
 * in B..B+99. Those rows and the cached active id set are cleared before and after every test, so
 * tests do not see each other's rows.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyrirex.cache.CacheManager;
import com.cyrirex.domain.PageBean;
import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.common.local.ItemTF8SyncThreadLocal;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.exception.ItemTF8InfoIncompleteException;
import com.cyrirex.item.exception.ItemTF8InvalidTimeException;
import com.cyrirex.item.query.ItemTF8QueryParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ICItemTF8ManagerTest extends ItemCenterTestBase {

	/**
	 * Base item id; tests use B + n so cleanup can delete by range.
	 */
	private static final long B = 720000000000L;
	private static final int CAT = 7201;

	@Resource
	private ICItemTF8Manager iCItemTF8Manager;
	@Resource
	private CacheManager cacheManager;

	@Before
	@After
	public void clean() {
		jdbc.update("DELETE FROM item_tf8 WHERE tb_item_id BETWEEN ? AND ?", B, B + 99);
		cacheManager.getDefaultCache().remove("getCurrentActiveItemIds", "");
	}

	/**
	 * Time offset from now in minutes, so whether a row is active depends on when the test runs;
	 * negative values give past times.
	 */
	private static Date at(int minutes) {
		return new Date(System.currentTimeMillis() + minutes * 60000L);
	}

	/** A row of category and prom code CAT, sub category 1, nick "n" + item id; gives its id. */
	private long row(long itemId, Date start, Date end) {
		// The other columns are fixed: real_price 10, rate 0.2, tfb_rate 5000, tfb_rate_type 0,
		// show_position_flag 0 and top 0. The id returned is the item's highest id, which is the
		// row just inserted when ids increase.
		jdbc.update("INSERT INTO item_tf8 (tb_item_id, nick, start_time, end_time, real_price, rate, tfb_rate,"
				+ " tfb_rate_type, category_id, sub_category_id, prom_category_code, show_position_flag, top)"
				+ " VALUES (?, ?, ?, ?, 10, 0.2, 5000, 0, ?, 1, ?, 0, 0)", itemId, "n" + itemId, start, end, CAT, CAT);
		return jdbc.queryForObject("SELECT MAX(id) FROM item_tf8 WHERE tb_item_id = ?", Long.class, itemId);
	}

	private long row(long itemId, int startMinutes, int endMinutes) {
		return row(itemId, at(startMinutes), at(endMinutes));
	}

	private void set(long id, String column, Object value) {
		// Changes one column of one row after row(), so each test shapes only the values it
		// checks.
		jdbc.update("UPDATE item_tf8 SET " + column + " = ? WHERE id = ?", value, id);
	}

	private int count(long itemId) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM item_tf8 WHERE tb_item_id = ?", Integer.class, itemId);
	}

	private boolean ended(long id) {
		// Compares against the database clock at millisecond precision, so a row whose end was set
		// to about now counts as ended.
		return jdbc.queryForObject("SELECT COUNT(*) FROM item_tf8 WHERE id = ? AND end_time <= NOW(3)",
				Integer.class, id) == 1;
	}

	private ItemTF8 get(long id) {
		return iCItemTF8Manager.getItemTF8ById(id);
	}

	private static ItemTF8 incoming(long itemId, Date start, Date end, float rate) {
		ItemTF8 item = new ItemTF8();
		item.setCategoryId(CAT);
		item.setSubCategoryId(1);
		item.setTbItemId(itemId);
		item.setStart(start);
		item.setEnd(end);
		item.setRate(rate);
		item.setRealprice(10f);
		return item;
	}

	private static List<Long> ids(List<ItemTF8> items) {
		List<Long> ids = new ArrayList<Long>();
		for (ItemTF8 item : items) {
			ids.add(item.getId());
		}
		return ids;
	}

	/**
	 * Requires the exact exception class, so a subclass or a wrapped exception fails the test.
	 */
	private void assertSyncFails(ItemTF8 item, Class<?> expected) {
		try {
			iCItemTF8Manager.syncICItemTF8(item);
			fail("accepted " + item);
		} catch (RuntimeException e) {
			assertEquals(expected, e.getClass());
		}
	}

	@Test
	public void syncRejectsIncompleteRecordsMissingTimesAndExpiredNewSchedules() {
		// An absent record or item id 0 is incomplete. A missing start, or a new schedule whose
		// end has already passed, is an invalid time. None of these writes a row.
		assertSyncFails(null, ItemTF8InfoIncompleteException.class);
		assertSyncFails(incoming(0, at(-10), at(60), 0.2f), ItemTF8InfoIncompleteException.class);
		assertSyncFails(incoming(B + 1, null, at(60), 0.2f), ItemTF8InvalidTimeException.class);
		assertSyncFails(incoming(B + 1, at(-120), at(-60), 0.2f), ItemTF8InvalidTimeException.class);
		assertEquals(0, count(B + 1));
	}

	@Test
	public void syncInsertsNewScheduleStartingNoEarlierThanNow() {
		// For a new row, sync returns its id, which is read back with get. The start 30 minutes
		// ago is saved as the time of saving, which falls between the clock readings taken before
		// and after the call, and the end stays as given.
		ItemTF8 item = incoming(B + 2, at(-30), at(60), 0.2f);
		item.setPromCategoryCode(CAT);
		item.setBmCategory(720199L);
		long before = System.currentTimeMillis();
		ItemTF8 saved = get(iCItemTF8Manager.syncICItemTF8(item));
		assertEquals(B + 2, saved.getTbItemId());
		assertTrue(saved.getStart().getTime() >= before);
		assertTrue(saved.getStart().getTime() <= System.currentTimeMillis());
		assertEquals(item.getEnd().getTime(), saved.getEnd().getTime());
		assertEquals(Long.valueOf(720101), saved.getMmsCategoryCode());
	}

	@Test
	public void syncUpdatesOrCancelsScheduleNotActiveYet() {
		// A row that is not active yet (starting in 60 minutes) is updated in place with the
		// incoming start, end and rate. Sync returns 0 because no row is added.
		long updated = row(B + 3, 60, 120);
		Date start = at(30), end = at(240);
		assertEquals(0L, iCItemTF8Manager.syncICItemTF8(incoming(B + 3, start, end, 0.25f)));
		ItemTF8 saved = get(updated);
		assertEquals(start.getTime(), saved.getStart().getTime());
		assertEquals(end.getTime(), saved.getEnd().getTime());
		assertEquals(0.25f, saved.getRate(), 0);
		assertEquals(1, count(B + 3));

		// An incoming window that is already over cancels a row that is not active yet. Its end is
		// set to its start so it counts as ended, the remark checked below is written, and the row
		// is kept, not deleted.
		long cancelled = row(B + 4, 60, 120);
		iCItemTF8Manager.syncICItemTF8(incoming(B + 4, at(-120), at(-10), 0.2f));
		saved = get(cancelled);
		assertEquals(saved.getStart().getTime(), saved.getEnd().getTime());
		assertTrue(ended(cancelled));
		assertEquals("-取消上架", saved.getRemark());
		assertEquals(1, count(B + 4));
	}

	@Test
	public void syncCutsActiveScheduleAtNowWhenRateChanges() {
		// The incoming record has the same times as the active row but rate 0.3. The old row keeps
		// rate 0.2 and ends at the moment of syncing. A new row starts at exactly that moment,
		// with rate 0.3, the old end, and originalId pointing at the old row. The listing puts the
		// new row first.
		Date end = at(60);
		long old = row(B + 5, at(-60), end);
		long before = System.currentTimeMillis();
		assertEquals(0L, iCItemTF8Manager.syncICItemTF8(incoming(B + 5, at(-60), end, 0.3f)));
		List<ItemTF8> rows = iCItemTF8Manager.getItemTF8ByItemId(B + 5);
		assertEquals(2, rows.size());
		ItemTF8 cut = rows.get(1), added = rows.get(0);
		assertEquals(old, cut.getId());
		long cutAt = cut.getEnd().getTime();
		assertTrue(cutAt >= before && cutAt <= System.currentTimeMillis());
		assertEquals(0.2f, cut.getRate(), 0);
		assertEquals(cutAt, added.getStart().getTime());
		assertEquals(end.getTime(), added.getEnd().getTime());
		assertEquals(0.3f, added.getRate(), 0);
		assertEquals(Long.valueOf(old), added.getOriginalId());
	}

	@Test
	public void syncMovesEndOfActiveScheduleOrTakesItOffEarly() {
		// With the same rate, sync only moves an active row's end, from 60 to 180 minutes. The
		// stored start stays at -60 rather than the incoming -30, and no row is added.
		Date start = at(-60), end = at(180);
		long moved = row(B + 6, start, at(60));
		iCItemTF8Manager.syncICItemTF8(incoming(B + 6, at(-30), end, 0.2f));
		ItemTF8 saved = get(moved);
		assertEquals(start.getTime(), saved.getStart().getTime());
		assertEquals(end.getTime(), saved.getEnd().getTime());
		assertEquals(1, count(B + 6));

		// matched by id alone
		long early = row(B + 7, -60, 60);
		// Item id 0 and category 0 are rejected as incomplete in the first test; with an id set,
		// sync finds the active row and ends it. The end is set to about now rather than to the
		// incoming end ten minutes ago.
		ItemTF8 off = incoming(0, at(-120), at(-10), 0.2f);
		off.setCategoryId(0);
		off.setId(early);
		iCItemTF8Manager.syncICItemTF8(off);
		saved = get(early);
		assertTrue(ended(early));
		assertTrue(saved.getEnd().getTime() > at(-1).getTime());
		assertEquals(1, count(B + 7));
	}

	@Test
	public void xiajiaEndsLiveSchedulesByIdByItemAndByItemInSubCategory() {
		long byId = row(B + 10, -60, 60);
		long live = row(B + 11, -60, 60), future = row(B + 11, 60, 120), past = row(B + 11, -120, -60);
		long matched = row(B + 12, -60, 60), other = row(B + 12, -60, 60);
		set(other, "sub_category_id", 2);
		// Take-down calls record the operator from this thread-local in the remark, such as
		// "xiajia-id-op" for the by-id call. The value is removed in finally so later tests on the
		// same thread see no operator.
		ItemTF8SyncThreadLocal.operator.set("op");
		try {
			iCItemTF8Manager.xiajiaItemTF8ById(byId);
			// Ending by item id ends both the live and the future row of B+11, the future one by
			// setting its end to its start, and leaves the past row untouched (null remark).
			// Ending by category and sub category ends only the B+12 row in sub category 1; the
			// sub category 2 row stays the current active one.
			iCItemTF8Manager.xiajiaItemTF8ByItemId(B + 11);
			iCItemTF8Manager.xiajiaItemTF8ByItemId(B + 12, CAT, 1);
		} finally {
			ItemTF8SyncThreadLocal.operator.remove();
		}
		assertTrue(ended(byId) && ended(live) && ended(future) && ended(matched));
		assertEquals("xiajia-id-op", get(byId).getRemark());
		ItemTF8 pulled = get(future);
		assertEquals(pulled.getStart(), pulled.getEnd());
		assertNull(get(past).getRemark());
		assertEquals(other, iCItemTF8Manager.getCurrentActiveItemTF8ByItemId(B + 12).getId());
	}

	@Test
	public void showIndexAndShowTabChangeOnlyTheirOwnBit() {
		long id = row(B + 13, -60, 60);
		// show_position_flag keeps index and tab as separate bits, 1 and 2: setting both gives 3,
		// clearing index leaves 2, and clearing tab then leaves 0.
		iCItemTF8Manager.setShowIndex(id, true);
		iCItemTF8Manager.setShowTab(id, true);
		assertEquals(Integer.valueOf(3), get(id).getShowPositionFlag());
		iCItemTF8Manager.setShowIndex(id, false);
		assertEquals(Integer.valueOf(2), get(id).getShowPositionFlag());
		iCItemTF8Manager.setShowTab(id, false);
		assertEquals(Integer.valueOf(0), get(id).getShowPositionFlag());
	}

	@Test
	public void scheduleLookups() {
		// B+20 has a past row, a live row ending in 60 minutes, and a sub category 2 row starting
		// in 90 minutes. B+21 is live until 3000 minutes (50 hours) from now.
		long past = row(B + 20, -300, -200), live = row(B + 20, -60, 60), next = row(B + 20, 90, 200);
		set(next, "sub_category_id", 2);
		row(B + 21, -60, 3000);
		assertEquals(B + 20, get(live).getTbItemId());
		assertEquals(live, iCItemTF8Manager.getCurrentActiveItemTF8ByItemId(B + 20).getId());
		assertEquals(past, iCItemTF8Manager.getItemTF8ByItemIdWithTime(B + 20, at(-250)).getId());
		assertEquals(next, iCItemTF8Manager.getItemTF8ByItemIdWithTime(B + 20, at(100)).getId());
		// 70 minutes falls in the gap between the live row's end (60) and the next start (90), so
		// no row is found.
		assertNull(iCItemTF8Manager.getItemTF8ByItemIdWithTime(B + 20, at(70)));
		// The category's latest schedule is the future row. Sub category 1 matches both the past
		// and the live row, and the call gives the live one; sub category 2 gives the future row.
		// The full list for the item is next, live, past.
		assertEquals(next, iCItemTF8Manager.getLastestItemTF8ByCategoryIdAndItemId(CAT, B + 20).getId());
		assertEquals(live, iCItemTF8Manager.getSpecifiedItemTF8(CAT, 1, B + 20).getId());
		assertEquals(next, iCItemTF8Manager.getSpecifiedItemTF8(CAT, 2, B + 20).getId());
		assertEquals(Arrays.asList(next, live, past), ids(iCItemTF8Manager.getItemTF8ByItemId(B + 20)));
		// B+20's live row ends within the coming day, while B+21 ends after 50 hours and is left
		// out.
		Set<Long> willOffline = iCItemTF8Manager.getWillOfflineInOneDayItemIds();
		assertTrue(willOffline.contains(B + 20));
		assertFalse(willOffline.contains(B + 21));
	}

	@Test
	public void currentActiveItemIdsAreServedFromCache() {
		row(B + 22, -60, 60);
		row(B + 23, 60, 120);
		// The first call caches the id set under "getCurrentActiveItemIds". The future row B+23 is
		// not included, and a row added afterwards is not seen until that cache entry is removed.
		Set<Long> ids = iCItemTF8Manager.getCurrentActiveItemIds();
		assertTrue(ids.contains(B + 22));
		assertFalse(ids.contains(B + 23));
		row(B + 24, -60, 60);
		assertFalse(iCItemTF8Manager.getCurrentActiveItemIds().contains(B + 24));
		cacheManager.getDefaultCache().remove("getCurrentActiveItemIds", "");
		assertTrue(iCItemTF8Manager.getCurrentActiveItemIds().contains(B + 24));
	}

	@Test
	public void scheduleListings() {
		// a1, a2 and a3 are active for prom code CAT, with starts at -10, -30 and -20 minutes.
		// soon starts later and gone has ended. c1 and c2 are two overlapping live rows of one
		// item, moved to category 7202 below.
		long a1 = row(B + 30, -10, 60), a2 = row(B + 31, -30, 60), a3 = row(B + 32, -20, 60);
		long soon = row(B + 33, 60, 120), gone = row(B + 34, -120, -60);
		long c1 = row(B + 35, -60, 60), c2 = row(B + 35, -30, 60);
		set(a1, "show_position_flag", 1);
		set(a2, "show_position_flag", 3);
		set(a2, "real_price", 30);
		set(a3, "real_price", 15);
		set(a2, "top", 2);
		set(a3, "top", 1);
		set(a1, "bm_category", 11);
		set(a2, "bm_category", 11);
		set(a3, "bm_category", 12);
		// a2 and gone get the high rate 9000 and a3 gets 8500, while a1 keeps the default type 0
		// and rate 5000.
		for (long id : new long[] { a2, a3, gone }) {
			set(id, "tfb_rate_type", ItemTF8.RATE_TYPE_GAOFAN);
			set(id, "tfb_rate", id == a3 ? 8500 : 9000);
		}
		for (long id : new long[] { c1, c2 }) {
			set(id, "category_id", 7202);
			set(id, "prom_category_code", 7202);
		}

		// The call returns only a1. a2 also has show flag bit 1 but a price of 30, outside 5..20,
		// and a3 is priced 15 with flag 0.
		assertEquals(Arrays.asList(a1), ids(iCItemTF8Manager.getActiveItemTF8ByPromCategoryCode(CAT, 1, 0, 0, 5f, 20f)));
		ItemTF8QueryParam query = new ItemTF8QueryParam();
		query.setPromCategoryCode(CAT);
		query.setRealPriceOrder(true);
		query.setPageSize(2);
		query.setPageNo(2);
		// Price order puts the three active rows at 10 (a1), 15 (a3) and 30 (a2). With two rows
		// per page, page 2 holds only a2, while the total still counts all 3.
		PageBean<ItemTF8> page = iCItemTF8Manager.getActiveItemTF8ByPromCategoryCode(query);
		assertEquals(3, page.getTotalRows());
		assertEquals(Arrays.asList(a2), ids(page.getList()));
		query = new ItemTF8QueryParam();
		query.setPromCategoryCode(CAT);
		assertEquals(Arrays.asList(soon), ids(iCItemTF8Manager.getNotActiveYetItemTF8ByPromCategoryCode(query).getList()));
		assertEquals(Arrays.asList(gone), ids(iCItemTF8Manager.getOutOfDateItemTF8ByPromCategoryCode(query).getList()));
		// Newest sort puts the latest start first: a1 (-10), a3 (-20), a2 (-30).
		assertEquals(Arrays.asList(a1, a3, a2), ids(iCItemTF8Manager.getItemTF8ForNewestSort(query)));
		query.setPromCategoryCode(7299);
		assertEquals(0, iCItemTF8Manager.getOutOfDateItemTF8ByPromCategoryCode(query).getTotalRows());

		// a1, with top 0, is left out, and a2 (top 2) comes before a3 (top 1).
		assertEquals(Arrays.asList(a2, a3), ids(iCItemTF8Manager.getCurrentTopedItems(CAT)));
		Set<Long> active = new HashSet<Long>(Arrays.asList(a1, a2, a3));
		assertEquals(active, new HashSet<Long>(ids(iCItemTF8Manager.get100ActivityItemTF8ForRandom(CAT))));
		active.remove(a3);
		// Bm category 11 narrows the random pick to a1 and a2. With bm category 0 and a limit of
		// 1, exactly one row comes back.
		assertEquals(active, new HashSet<Long>(ids(iCItemTF8Manager.getRandomItemTF8ByCategoryIdAndBmCategory(CAT, 11, 5))));
		assertEquals(1, iCItemTF8Manager.getRandomItemTF8ByCategoryIdAndBmCategory(CAT, 0, 1).size());

		// c1 and c2 are two live rows of the same item and are reported as conflicts; a1 is not.
		List<Long> conflicts = ids(iCItemTF8Manager.getCurrentConflictItems());
		assertTrue(conflicts.containsAll(Arrays.asList(c1, c2)));
		assertFalse(conflicts.contains(a1));
		// High-rate picks list a2 (9000) before a3 (8500). They leave out a1, whose rate type is
		// not high, and gone, which has ended.
		List<Long> gaofan = ids(iCItemTF8Manager.queryHighRateItem4Xuanpin());
		assertTrue(gaofan.indexOf(a2) >= 0 && gaofan.indexOf(a2) < gaofan.indexOf(a3));
		assertFalse(gaofan.contains(a1) || gaofan.contains(gone));
	}

	@Test
	public void existenceChecks() {
		// B+40 has a live high-rate row ending at 60 minutes and a future one from 120 to 180,
		// while B+42 has only the future one. B+41 is live at the default rate, B+43 ended 48
		// hours ago, and B+44 ended 10 days ago.
		long high = row(B + 40, -60, 60), presaleOfLive = row(B + 40, 120, 180), presale = row(B + 42, 120, 180);
		for (long id : new long[] { high, presaleOfLive, presale }) {
			set(id, "tfb_rate", 9000);
			set(id, "tfb_rate_type", ItemTF8.RATE_TYPE_GAOFAN);
		}
		row(B + 41, -60, 60);
		row(B + 43, -3000, -2880);
		row(B + 44, -15000, -14400);

		// 30..90 overlaps the live row ending at 60, while 70..100 lies in the gap before 120.
		assertTrue(iCItemTF8Manager.existItemTF8WithTimePeriod(B + 40, at(30), at(90)));
		assertFalse(iCItemTF8Manager.existItemTF8WithTimePeriod(B + 40, at(70), at(100)));
		assertTrue(iCItemTF8Manager.existHighFanlliItemTF8WithTimePeriod(B + 40, at(-30), at(30)));
		assertFalse(iCItemTF8Manager.existHighFanlliItemTF8WithTimePeriod(B + 41, at(-30), at(30)));
		// A take-down 48 hours ago is within 7 days; one 10 days ago is not.
		assertTrue(iCItemTF8Manager.existsLastUnShelveItemWithin7days(B + 43));
		assertFalse(iCItemTF8Manager.existsLastUnShelveItemWithin7days(B + 44));
		// B+40 is not counted as presale although it also has a future high-rate row; unlike B+42,
		// it also has a live one.
		assertTrue(iCItemTF8Manager.existPresaleHighFanliItemTF8(B + 42));
		assertFalse(iCItemTF8Manager.existPresaleHighFanliItemTF8(B + 40));
		// The seller nick is "n" plus the item id, as row() writes it.
		assertTrue(iCItemTF8Manager.existsActiveHighFanliItemTF8BySellerNick("n" + (B + 40)));
		assertFalse(iCItemTF8Manager.existsActiveHighFanliItemTF8BySellerNick("n" + (B + 41)));
	}
}
