/*
 * Tests the JuHuaSuan item manager against the database and the default Redis cache. A refresh
 * recomputes the current campaign ids, stores them as itemIdList in the JuHuaSuan namespace, and
 * evicts cached items whose ids joined or left that list. Lookups by item id give the price, the
 * campaign and the sold-out set. Before and after each test, rows of ids A to D and of the test
 * seller are deleted, the shared itemIdList is saved and put back, and the manager's held id
 * container is replaced. The taoke product manager is checked for storing a record and refusing a
 * null item id.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyrirex.cache.CacheManager;
import com.cyrirex.cache.CacheNamespace;
import com.cyrirex.cache.LocalCacheContainer;
import com.cyrirex.cache.RedisCache;
import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.JuhuasuanItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.aop.framework.Advised;
import org.springframework.aop.support.AopUtils;
import org.springframework.test.util.ReflectionTestUtils;

public class ICJuHuaSuanItemManagerTest extends ItemCenterTestBase {
	/**
	 * Consecutive ids, so cleanUp can delete all four with one BETWEEN A AND D.
	 */
	private static final long A = 7310000001L, B = 7310000002L, C = 7310000003L, D = 7310000004L;
	private static final String NICK = "jhs-7310-卖家";
	private static final String JHS = CacheNamespace.NEW_JUHUASUAN_CACHE.getNamespace();
	/**
	 * Namespace of cached items, keyed by the item id as a string.
	 */
	private static final String ITEM_NS = "queryItemByIdFromCache";

	@Resource
	private ICJuHuaSuanItemManager iCJuHuaSuanItemManager;
	@Resource
	private ICJuhuasuanTaokeProductManager iCJuhuasuanTaokeProductManager;
	@Resource
	private CacheManager cacheManager;

	/**
	 * The itemIdList found before the test; the tests overwrite it, so tearDown puts this value
	 * back.
	 */
	private Object heldIds;

	@Before
	public void setUp() throws Exception {
		cleanUp();
		heldIds = cache().get(JHS, "itemIdList");
		resetLocalIds();
	}

	@After
	public void tearDown() throws Exception {
		cleanUp();
		cache().put(JHS, "itemIdList", heldIds);
		resetLocalIds();
	}

	private void cleanUp() {
		jdbc.update("DELETE FROM juhuasuan_product WHERE item_id BETWEEN ? AND ?", A, D);
		jdbc.update("DELETE FROM juhuasuan_taoke_product WHERE item_id BETWEEN ? AND ?", A, D);
		jdbc.update("DELETE FROM core_seller_info WHERE seller_name = ?", NICK);
		for (long id : new long[] { A, B, C, D }) {
			// Keys are built as id + "", the same string form the tests use when putting items.
			cache().remove(ITEM_NS, id + "");
		}
	}

	/** The current ids are held in the manager for 5 minutes; each test starts with none held. */
	private void resetLocalIds() throws Exception {
		// The field must be set on the bean behind a Spring AOP proxy; set on the proxy object
		// itself, it would not be the field the bean reads.
		Object target = AopUtils.isAopProxy(iCJuHuaSuanItemManager)
				? ((Advised) iCJuHuaSuanItemManager).getTargetSource().getTarget() : iCJuHuaSuanItemManager;
		// A fresh, empty container replaces the one holding ids from earlier calls.
		ReflectionTestUtils.setField(target, "allJuHuaSuanItemIds",
				new LocalCacheContainer<List<Long>>("allJuHuaSuanItemIds", 1024, 500 * 1000));
	}

	private RedisCache cache() {
		return cacheManager.getDefaultCache();
	}

	/** A campaign from now + startDays to now + endDays; prices 25.99 / 19.90. */
	private void campaign(long itemId, int startDays, int endDays, int stock) {
		// Stored prices 2599 and 1990 read back as 25.99 and 19.90; start and end are days
		// relative to NOW(), so campaign(A, -3, -1, 5) ended yesterday.
		jdbc.update("INSERT INTO juhuasuan_product (item_id, title, image_url, seller_nick, price, discount_price,"
				+ " discount, stock, sold_volumn, start_datetime, end_datetime) VALUES (?, ?, ?, ?, 2599, 1990, 7.66,"
				+ " ?, 30, NOW() + INTERVAL ? DAY, NOW() + INTERVAL ? DAY)",
				itemId, "title" + itemId, "http://img/" + itemId, NICK, stock, startDays, endDays);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void refreshEvictsCachedItemsOfIdsThatLeftOrJoined() {
		campaign(A, -3, -1, 5);
		campaign(B, -1, 1, 5);
		campaign(C, -1, 1, 5);
		// Pretends the last refresh found B and A.
		cache().put(JHS, "itemIdList", new ArrayList<Long>(Arrays.asList(B, A)));
		for (long id : new long[] { A, B, C, D }) {
			cache().put(ITEM_NS, id + "", "item" + id);
		}
		// The new list is B and C: A left and C joined, so both are evicted; B is in both lists
		// and D in neither, so both stay cached.
		iCJuHuaSuanItemManager.refreshCurrentJuhuasuanItem();

		assertNull(cache().get(ITEM_NS, A + ""));
		assertEquals("item" + B, cache().get(ITEM_NS, B + ""));
		assertNull(cache().get(ITEM_NS, C + ""));
		assertEquals("item" + D, cache().get(ITEM_NS, D + ""));
		List<Long> ids = (List<Long>) cache().get(JHS, "itemIdList");
		assertTrue(ids.containsAll(Arrays.asList(B, C)));
		assertFalse(ids.contains(A));

		// with no list held before, every current id is evicted
		cache().remove(JHS, "itemIdList");
		cache().put(ITEM_NS, B + "", "item" + B);
		// With no earlier list, B counts as joined and is evicted.
		iCJuHuaSuanItemManager.refreshCurrentJuhuasuanItem();
		assertNull(cache().get(ITEM_NS, B + ""));
	}

	@Test
	public void currentItemsPricesAndCampaigns() {
		// Rows from other data may already be sold out; the manager gives null exactly when there
		// are none.
		int soldOutRows = jdbc.queryForInt("SELECT COUNT(*) FROM juhuasuan_product WHERE stock <= 0");
		assertEquals(soldOutRows == 0, iCJuHuaSuanItemManager.getAllSoldOutJuhuasuanItems() == null);
		// Seller type TMALL is what makes the item report isTianmao; the shop name comes from this
		// row, matched by seller nick.
		jdbc.update("INSERT INTO core_seller_info (seller_name, shop_name, seller_type) VALUES (?, ?, 'TMALL')",
				NICK, "shop7310");
		// A has a current campaign with stock 5 and a future one with stock 7; B has only an ended
		// campaign with stock 0.
		campaign(A, -1, 1, 5);
		campaign(A, 2, 3, 7);
		campaign(B, -3, -1, 0);
		iCJuHuaSuanItemManager.refreshCurrentJuhuasuanItem();

		assertTrue(iCJuHuaSuanItemManager.isCurrentAtJuHuasuan(A));
		assertFalse(iCJuHuaSuanItemManager.isCurrentAtJuHuasuan(B));
		// Discount price 1990 gives 19.9.
		assertEquals(Float.valueOf(19.9f), iCJuHuaSuanItemManager.getJuhuasuanPrice(A));
		assertNull(iCJuHuaSuanItemManager.getJuhuasuanPrice(B));

		JuhuasuanItem item = iCJuHuaSuanItemManager.getJuhuasuanItemByItemId(A);
		assertEquals(Long.valueOf(A), item.getItemId());
		assertEquals("title" + A, item.getTitle());
		assertEquals("http://img/" + A, item.getImageUrl());
		assertEquals(NICK, item.getSellerNick());
		assertEquals("shop7310", item.getShopName());
		assertTrue(item.isTianmao());
		assertEquals(Float.valueOf(25.99f), item.getPrice());
		assertEquals(Float.valueOf(19.9f), item.getRealPrice());
		assertEquals(Float.valueOf(7.66f), item.getDiscount());
		assertEquals(Integer.valueOf(5), item.getStock());
		assertEquals(Integer.valueOf(30), item.getSoldVolumn());
		assertTrue(item.getStartTime().before(new Date()) && item.getEndTime().after(new Date()));
		assertNull(iCJuHuaSuanItemManager.getJuhuasuanItemByItemId(B));
		// without the time check the campaign with the latest start is taken
		assertEquals(Integer.valueOf(7), iCJuHuaSuanItemManager.getJuhuasuanItemByItemIdIgnoreTime(A).getStock());
		// B's ended campaign is still returned when time is ignored.
		assertEquals(Integer.valueOf(0), iCJuHuaSuanItemManager.getJuhuasuanItemByItemIdIgnoreTime(B).getStock());
		assertNull(iCJuHuaSuanItemManager.getJuhuasuanItemByItemIdIgnoreTime(D));

		Set<Long> soldOut = iCJuHuaSuanItemManager.getAllSoldOutJuhuasuanItems();
		// B is sold out with stock 0 even though its campaign has ended; A has stock left.
		assertTrue(soldOut.contains(B));
		assertFalse(soldOut.contains(A));

		// a campaign without discount price has no juhuasuan price
		campaign(D, -1, 1, 5);
		// The price is cleared after insertion, so the row is otherwise like the other current
		// campaigns.
		jdbc.update("UPDATE juhuasuan_product SET discount_price = NULL WHERE item_id = ?", D);
		assertNull(iCJuHuaSuanItemManager.getJuhuasuanPrice(D));
		assertNull(iCJuHuaSuanItemManager.getJuhuasuanItemByItemId(D).getRealPrice());
		// The list price stays 25.99 when only the discount price is missing.
		assertEquals(Float.valueOf(25.99f), iCJuHuaSuanItemManager.getJuhuasuanItemByItemIdIgnoreTime(D).getPrice());

		// the current ids stay held for 5 minutes, so a refresh in between is not seen yet
		campaign(C, -1, 1, 5);
		iCJuHuaSuanItemManager.refreshCurrentJuhuasuanItem();
		// Redis already has C in the new list, but the held ids date from the first check of this
		// test, so the manager still reports C as not current.
		assertTrue(((List<?>) cache().get(JHS, "itemIdList")).contains(C));
		assertFalse(iCJuHuaSuanItemManager.isCurrentAtJuHuasuan(C));
		assertFalse(iCJuHuaSuanItemManager.getCurrentAtJuHuasuanItemId().contains(C));
	}

	@Test
	public void addJuhuasuanTaokeProductStoresTheRecord() {
		// Fixed instants one day apart: 1700086400000 - 1700000000000 = 86,400,000 ms.
		Date start = new Date(1700000000000L), end = new Date(1700086400000L);
		iCJuhuasuanTaokeProductManager.addJuhuasuanTaokeProduct(D, start, end, "媒体7310", "广告7310");
		Map<String, Object> row = jdbc.queryForMap("SELECT * FROM juhuasuan_taoke_product WHERE item_id = ?", D);
		// Compared as epoch milliseconds, so both dates are stored to the millisecond.
		assertEquals(start.getTime(), ((Date) row.get("start_datetime")).getTime());
		assertEquals(end.getTime(), ((Date) row.get("end_datetime")).getTime());
		assertEquals("媒体7310", row.get("meiti"));
		assertEquals("广告7310", row.get("guanggao"));
		try {
			iCJuhuasuanTaokeProductManager.addJuhuasuanTaokeProduct(null, start, end, "m", "g");
			fail("a null item id must be refused");
		} catch (IllegalArgumentException expected) {
			// refused before anything is stored
		}
	}
}
