/*
 * Checks how ICItemManager and ICItemTradeManager turn stored rows into Item objects with a
 * commission owner and a rate source. setUp writes a black-listed shop, a juhuasuan seller and two
 * current juhuasuan campaigns, then refreshes the juhuasuan id list; the member helper adds
 * item_tf8 rows per test. Lookups go through a Redis-backed cache, so tests call refreshItemCache
 * after changing rows. cleanUp drops the cached entry of every id in IDS, the active-id list and
 * the juhuasuan id list.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrirex.cache.CacheManager;
import com.cyrirex.cache.RedisCache;
import com.cyrirex.domain.PageBean;
import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.model.ItemComponent;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.ActiveProfiles;

/**
 * Item lookups with their rebate sources. The class runs on a context of its own, so the local
 * black-shop and juhuasuan id caches are first loaded with the rows written in setUp.
 */
@ActiveProfiles("item-lookup")
@DirtiesContext
public class ICItemManagerTest extends ItemCenterTestBase {

	/**
	 * A long, so 40 * DAY = 3,456,000,000 ms stays exact; as an int it would pass
	 * Integer.MAX_VALUE.
	 */
	private static final long DAY = 24L * 3600 * 1000;
	// member-only items, the juhuasuan-only item and an unknown id
	private static final long MEMBER = 710000000001L, OFFLINE = 710000000002L, JHS = 710000000003L,
			RND1 = 710000000004L, RND2 = 710000000005L, TOP1 = 710000000006L, TOP2 = 710000000007L,
			TOP3 = 710000000008L, UNKNOWN = 710000000009L;
	/**
	 * Every id any test looks up, so cleanUp can drop its cached Item; an id missing here could
	 * serve a stale entry to a later run.
	 */
	private static final long[] IDS = { MEMBER, OFFLINE, JHS, RND1, RND2, TOP1, TOP2, TOP3, UNKNOWN,
			520000000002L, 520000000003L, 520000000005L, 520000000006L, 520000000007L, 520000000008L };
	private static final String BLACK_NICK = "nike官方旗舰店";

	@Resource
	private ICItemManager iCItemManager;
	@Resource
	private ICItemTradeManager iCItemTradeManager;
	@Resource
	private ICJuHuaSuanItemManager iCJuHuaSuanItemManager;
	@Resource
	private CacheManager cacheManager;

	@Before
	public void setUp() {
		// Clearing first removes rows and cached entries left by an aborted earlier run, which
		// would otherwise duplicate these inserts or serve stale items.
		cleanUp();
		jdbc.update("INSERT INTO black_shop (seller_nick, created) VALUES (?, NOW())", BLACK_NICK);
		// A seller row for the campaigns' seller nick; juhuasuan_product rows are read joined with
		// core_seller_info on that nick.
		jdbc.update("INSERT INTO core_seller_info (seller_name, shop_name, seller_type) VALUES ('ictest聚划算店', '聚店', 'TMALL')");
		for (long id : new long[] { OFFLINE, JHS }) {
			// Prices are in cents: 19900 and 9900 surface as price 199 and promo price "99.00".
			// The window from a day ago to a day ahead makes both campaigns current.
			jdbc.update("INSERT INTO juhuasuan_product (item_id, title, seller_nick, price, discount_price, stock,"
					+ " start_datetime, end_datetime) VALUES (?, '聚划算单品', 'ictest聚划算店', 19900, 9900, 10, ?, ?)",
					id, at(-DAY), at(DAY));
		}
		// Runs after the rows exist, so JHS and OFFLINE are in the current juhuasuan id list
		// before any lookup.
		iCJuHuaSuanItemManager.refreshCurrentJuhuasuanItem();
	}

	@After
	public void cleanUp() {
		jdbc.update("DELETE FROM black_shop WHERE seller_nick = ?", BLACK_NICK);
		jdbc.update("DELETE FROM core_seller_info WHERE seller_name = 'ictest聚划算店'");
		jdbc.update("DELETE FROM juhuasuan_product WHERE item_id IN (?, ?)", OFFLINE, JHS);
		jdbc.update("DELETE FROM item_tf8 WHERE nick LIKE 'ictest%'");
		jdbc.update("DELETE FROM tk_item_rate WHERE item_id IN (520000000006, 520000000007)");
		jdbc.update("DELETE FROM item_trade_stat WHERE bm_category = 7102");
		RedisCache cache = cacheManager.getDefaultCache();
		for (long id : IDS) {
			cache.remove("queryItemByIdFromCache", String.valueOf(id));
		}
		// Cached id lists; left in place, they would keep items of an earlier run active or
		// juhuasuan.
		cache.remove("getCurrentActiveItemIds", "");
		cache.remove("newJuhuasuanCache", "itemIdList");
	}

	private static Timestamp at(long fromNow) {
		return new Timestamp(System.currentTimeMillis() + fromNow);
	}

	/** An item_tf8 row active now; the cached id set of active items is dropped. */
	private void member(long itemId, long categoryId, String corporateType, int tfbRate) {
		jdbc.update("INSERT INTO item_tf8 (tb_item_id, nick, start_time, end_time, title, real_price, old_price,"
				+ " url, rate, tfb_rate, category_id, corporate_type, created) VALUES"
				+ " (?, 'ictest会员店', ?, ?, '会员商品', 80, 100, 'http://img.alicdn.com/m.jpg', 20, ?, ?, ?, NOW())",
				itemId, at(-DAY), at(DAY), tfbRate, categoryId, corporateType);
		// The cached list of active member ids predates this row, so it is dropped for the next
		// lookup to see the item.
		cacheManager.getDefaultCache().remove("getCurrentActiveItemIds", "");
	}

	private void tkRate(long itemId, String source, long updatedFromNow) {
		// REPLACE deletes a row clashing on a unique key before inserting;
		// tkRateDependsOnItsAgeAndSource relies on each call replacing the item's earlier rate.
		jdbc.update("REPLACE INTO tk_item_rate (item_id, nick, rate, source, updated) VALUES (?, 'n', 300, ?, ?)",
				itemId, source, at(updatedFromNow));
	}

	private Item lookup(long itemId) {
		return iCItemManager.queryItemByIdFromCache(itemId, false);
	}

	private static void assertSource(Item item, int commissionBy, int rateFrom) {
		assertEquals("commissionBy", commissionBy, item.getCommissionBy());
		assertEquals("rateFrom", rateFrom, item.getRateFrom());
	}

	@Test
	public void memberItemIsServedFromTheCacheUntilRefreshed() {
		member(MEMBER, 1, "合作", 5000);
		Item item = lookup(MEMBER);
		assertSource(item, Item.COMMSSION_BY_TF8, Item.RATE_FROM_TF8);
		assertNotNull(item.getItemTF8());
		assertFalse(item.isTaokeSeller());
		assertEquals(100f, item.getPrice(), 0.001f);
		// Traced from member: tfb_rate 5000 gives fanli rate 0.5, rate 20 gives tk rate 0.2, and
		// old_price 100 becomes the price.
		assertEquals(0.5f, item.getFanliRate(), 0.0001f);
		assertEquals(0.2f, item.getTkRate(), 0.0001f);

		jdbc.update("UPDATE item_tf8 SET title = '新标题' WHERE tb_item_id = ?", MEMBER);
		// isMobile is not part of the key
		assertEquals("会员商品", iCItemManager.queryItemByIdFromCache(MEMBER, true).getTitle());
		iCItemManager.refreshItemCache(MEMBER);
		// refreshItemCache reloads the entry once; the next row change again stays invisible until
		// another refresh.
		assertEquals("新标题", lookup(MEMBER).getTitle());
		jdbc.update("UPDATE item_tf8 SET title = '再改' WHERE tb_item_id = ?", MEMBER);
		assertEquals("新标题", lookup(MEMBER).getTitle());

		assertNull(lookup(UNKNOWN));
	}

	@Test
	public void juhuasuanOfflineAndBlackShopRules() {
		Item tae = lookup(520000000003L);
		assertSource(tae, Item.COMMSSION_BY_JUHUASUAN, Item.RATE_FROM_JHS);
		assertTrue(tae.isJuhuasuan());
		assertFalse(tae.isHasTkReport());
		assertEquals("129.00", tae.getPromoPrice());

		Item ju = lookup(JHS);
		assertSource(ju, Item.COMMSSION_BY_JUHUASUAN, Item.RATE_FROM_JHS);
		assertEquals("ictest聚划算店", ju.getNick());
		assertEquals(199f, ju.getPrice(), 0.001f);
		assertEquals("99.00", ju.getPromoPrice());
		// without discount price the juhuasuan item is priced at its price
		jdbc.update("UPDATE juhuasuan_product SET discount_price = NULL WHERE item_id = ?", JHS);
		iCItemManager.refreshItemCache(JHS);
		ju = lookup(JHS);
		assertSource(ju, Item.COMMSSION_BY_JUHUASUAN, Item.RATE_FROM_JHS);
		assertNull(ju.getPromoPrice());
		assertEquals(199f, ju.getRealPrice(), 0.001f);

		// offline settlement wins over juhuasuan
		member(OFFLINE, 1, "线下结算", 5000);
		Item offline = lookup(OFFLINE);
		assertSource(offline, 14, Item.RATE_FROM_OFFLINE_BALANCE);
		assertNotNull(offline.getItemTF8());

		Item black = lookup(520000000002L);
		assertSource(black, Item.COMMSSION_BY_SELLER, Item.RATE_FROM_BLACK_SHOP);
		assertEquals(0f, black.getFanliRate(), 0f);
		assertTrue(iCItemManager.getAllBlackShop().containsKey(BLACK_NICK));
	}

	@Test
	public void taeItemsAndSellerAuthorisation() {
		Item tk = lookup(520000000005L);
		assertSource(tk, Item.COMMSSION_BY_SELLER, Item.RATE_FROM_API);
		assertEquals(0.2f, tk.getTkRate(), 0.0001f);
		assertTrue(tk.isHasTkReport());

		Item notTk = lookup(520000000008L);
		assertSource(notTk, Item.COMMSSION_BY_NOT_TK, Item.RATE_FROM_NOT_TK);
		assertFalse(notTk.isHasTkReport());

		// a fresh tk rate does not help an unauthorised seller without TAE item
		tkRate(520000000007L, "ALIMAMA", 0);
		Item unauthed = lookup(520000000007L);
		assertSource(unauthed, Item.COMMSSION_BY_SELLER, Item.RATE_FROM_UNAUTH);
		// The fresh row's rate is not used: the origin rate stays 0.
		assertEquals(0f, unauthed.getOriginRate(), 0f);
		assertFalse(unauthed.isHasTkReport());
	}

	@Test
	public void tkRateDependsOnItsAgeAndSource() {
		long id = 520000000006L;
		// Without a tk_item_rate row the rate source is unknown.
		assertSource(lookup(id), Item.COMMSSION_BY_SELLER, Item.RATE_FROM_UNKNOW);
		tkRate(id, "ALIMAMA", 0);
		// Each rate change needs refreshItemCache, or the cached Item keeps the previous source.
		iCItemManager.refreshItemCache(id);
		Item today = lookup(id);
		assertSource(today, Item.COMMSSION_BY_SELLER, Item.RATE_FROM_API);
		// The origin rate is the row's 300 as stored, not scaled.
		assertEquals(300f, today.getOriginRate(), 0f);
		assertTrue(today.isHasTkReport());
		tkRate(id, "ORDER", 0);
		iCItemManager.refreshItemCache(id);
		assertSource(lookup(id), Item.COMMSSION_BY_SELLER, Item.RATE_FROM_ORDER_DETAIL);
		// Traced by age: a rate updated now counts by its source, one 10 days old only as history,
		// and one 40 days old not at all, with the origin rate back to 0.
		tkRate(id, "ALIMAMA", -10 * DAY);
		iCItemManager.refreshItemCache(id);
		assertEquals(Item.RATE_FROM_HISTORY, lookup(id).getRateFrom());
		tkRate(id, "ALIMAMA", -40 * DAY);
		iCItemManager.refreshItemCache(id);
		Item stale = lookup(id);
		assertEquals(Item.RATE_FROM_UNKNOW, stale.getRateFrom());
		assertEquals(0f, stale.getOriginRate(), 0f);
	}

	@Test
	public void queryItemsAssignsSourcesAndPutsHighRebateMembersFirst() {
		// Only 520000000005 gets a member row, with tfb_rate 8000, and it leads the results ahead
		// of the juhuasuan item.
		member(520000000005L, 1, "合作", 8000);
		PageBean<Item> page = iCItemManager.queryItems("连衣裙", 1, 10, ICTbkItemManager.TbkSearchSortType.DEFAULT,
				null, null, false, null, false);
		assertEquals(2, page.getTotalRows());
		List<Item> items = page.getList();
		assertEquals(520000000005L, items.get(0).getId());
		assertSource(items.get(0), Item.COMMSSION_BY_TF8, Item.RATE_FROM_TF8);
		assertEquals("ictest会员店", items.get(0).getNick());
		assertEquals(520000000003L, items.get(1).getId());
		assertSource(items.get(1), Item.COMMSSION_BY_JUHUASUAN, Item.RATE_FROM_JHS);
		assertEquals("129.00", items.get(1).getPromoPrice());

		items = iCItemManager.queryItems("Nike", 1, 10, ICTbkItemManager.TbkSearchSortType.DEFAULT, null, null,
				false, null, false).getList();
		assertEquals(2, items.size());
		for (Item nike : items) {
			assertEquals(Item.RATE_FROM_BLACK_SHOP, nike.getRateFrom());
			assertEquals(0f, nike.getFanliRate(), 0f);
		}
		// An unmatched query yields null, not an empty page.
		assertNull(iCItemManager.queryItems("没有这种商品", 1, 10, ICTbkItemManager.TbkSearchSortType.DEFAULT,
				null, null, false, null, false));
	}

	@Test
	public void randomMemberItemsKeepOnlyItemsWithMemberData() {
		member(RND1, 7101, "合作", 5000);
		// The second insert duplicates RND1's member row; the set check below fails if the item
		// comes back twice.
		member(RND1, 7101, "合作", 5000);
		member(RND2, 7101, "合作", 5000);
		// a member schedule of a juhuasuan item carries no member data
		member(520000000003L, 7101, "合作", 5000);
		Set<Long> ids = new HashSet<Long>();
		for (Item item : iCItemManager.get100ActivityItemTF8ForRandom(7101, false)) {
			assertTrue("duplicate " + item.getId(), ids.add(item.getId()));
		}
		// Item 520000000003 is left out even though it has a member row in category 7101.
		assertEquals(setOf(RND1, RND2), ids);
	}

	@Test
	public void itemComponentComputesRebateAndPoints() {
		member(MEMBER, 1, "合作", 5000);
		ItemComponent c = iCItemManager.getItemComponent(MEMBER, false);
		assertEquals(String.valueOf(MEMBER), c.getId());
		assertEquals(Item.RATE_FROM_TF8, c.getRateFrom());
		assertEquals("100.00", c.getTbItem().getPrice());
		assertEquals("80.00", c.getTbItem().getRealPrice());
		// Traced: rate 20 times the tfb share 0.5 gives fanli rate 10.00. Ten percent of real
		// price 80 gives the 8.00 rebate, and the points are the rebate times 100: 800.
		assertEquals("10.00", c.getTkItem().getFanliRate());
		assertEquals("8.00", c.getTkItem().getFanli());
		assertEquals("800", c.getTkItem().getPoint());
		assertEquals(Item.COMMSSION_BY_TF8, c.getTkItem().getCommissionBy());
		assertTrue(c.getCommItem().isMember());
		assertEquals("0.5", c.getCommItem().getTfRate());
		assertNull(iCItemManager.getItemComponent(UNKNOWN, false));

		// Item2ItemComponent also takes an Item fetched separately, here the seller-commission
		// item, which is not a member.
		ItemComponent tae = iCItemManager.Item2ItemComponent(lookup(520000000005L));
		assertEquals("16.80", tae.getTkItem().getFanli());
		assertFalse(tae.getCommItem().isMember());
	}

	@Test
	public void highFanliTopItemsComeFromTheDayBeforeAndCarryMemberData() throws Exception {
		// All three candidates get member rows with tfb_rate 8000. 520000000005 gets a stat row
		// but no member row and is never returned.
		for (long id : new long[] { TOP1, TOP2, TOP3 }) {
			member(id, 4, "合作", 8000);
		}
		// Every stat row is in bm_category 7102, the category the calls ask for, with equal uv,
		// trade_num and trans_rate.
		String stat = "INSERT INTO item_trade_stat (item_id, day, category_id, prom_category_code, bm_category,"
				+ " uv, trade_num, trans_rate) VALUES (?, ?, 4, 4, 7102, 100, 10, 0.1)";
		// TOP1, TOP2 and the memberless 520000000005 are on the stat day two days before the
		// calls' day, and TOP3 is on the day before. At 03:00 the window takes the first pair; at
		// 10:00 it takes TOP3.
		jdbc.update(stat, TOP1, "2024-03-09");
		jdbc.update(stat, TOP2, "2024-03-09");
		jdbc.update(stat, 520000000005L, "2024-03-09");
		jdbc.update(stat, TOP3, "2024-03-10");
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		// before 05:00 the window is the day before yesterday
		assertEquals(setOf(TOP1, TOP2), idsOf(iCItemTradeManager.getRandomHighFanliTopTransRateItem(7102,
				f.parse("2024-03-11 03:00:00.000"), false)));
		// the window's ends keep the call's milliseconds
		assertEquals(setOf(TOP3), idsOf(iCItemTradeManager.getRandomHighFanliTopTransRateItem(7102,
				f.parse("2024-03-11 10:00:00.250"), false)));
	}

	private static Set<Long> setOf(Long... ids) {
		return new HashSet<Long>(java.util.Arrays.asList(ids));
	}

	private static Set<Long> idsOf(List<Item> items) {
		Set<Long> ids = new HashSet<Long>();
		for (Item item : items) {
			ids.add(item.getId());
		}
		return ids;
	}
}
