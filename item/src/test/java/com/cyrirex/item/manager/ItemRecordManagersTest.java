/*
 * Checks four record managers: the top trade stats of a day window, the latest click URL of an
 * item, mapping an auction id only once, and high-commission info by item. The cleanup before each
 * test deletes rows by the test keys, which must match whatever each test inserts.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.AuctionidItemidMapping;
import com.cyrirex.item.domain.ItemTradeStat;
import com.cyrirex.item.domain.product.CoreHighCommissionProductInfo;
import com.cyrirex.item.manager.product.ICSpiderProductManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;

public class ItemRecordManagersTest extends ItemCenterTestBase {

	private static final long ITEM = 932900021L;
	private static final long BM_CATEGORY = 93290L;
	private static final String AUCTION = "stat-auction-1";

	@Resource
	private ICItemTradeManager iCItemTradeManager;
	@Resource
	private ICItemClickurlManager iCItemClickurlManager;
	@Resource
	private ICAuctionidItemidMappingManager iCAuctionidItemidMappingManager;
	@Resource
	private ICSpiderProductManager iCSpiderProductManager;

	@Before
	public void clean() {
		jdbc.update("DELETE FROM item_trade_stat WHERE bm_category = ?", BM_CATEGORY);
		jdbc.update("DELETE FROM item_clickurl WHERE item_id = ?", ITEM);
		jdbc.update("DELETE FROM auctionid_itemid_mapping WHERE auction_id = ?", AUCTION);
		jdbc.update("DELETE FROM core_high_commission_product_info WHERE product_id = ?", ITEM);
	}

	private static Date day(String day) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd").parse(day);
	}

	/**
	 * Stats are stored through the manager, which returns the generated id. Category and promotion
	 * code are both fixed at 4, so only the item, BM category, day and conversion rate vary.
	 */
	private long trade(long itemId, long bmCategory, String day, double transRate) throws Exception {
		ItemTradeStat stat = new ItemTradeStat();
		stat.setItemId(itemId);
		stat.setDay(day(day));
		stat.setCategoryId(4L);
		stat.setPromCategoryCode(4L);
		stat.setBmCategory(bmCategory);
		stat.setTradeNum(1);
		stat.setTransRate(transRate);
		return iCItemTradeManager.addItemTradeStat(stat);
	}

	private List<Long> top(int topNum) throws Exception {
		List<Long> ids = new ArrayList<Long>();
		// The window spans the 10th to the 12th, with the same category, promotion code and BM
		// category as the stored stats.
		for (ItemTradeStat stat : iCItemTradeManager.getTopItemTradeStat(4L, 4L, BM_CATEGORY,
				day("2026-04-10"), day("2026-04-12"), topNum)) {
			ids.add(stat.getId());
		}
		return ids;
	}

	@Test
	public void topTradeStatsAreTheBestConvertingOfTheWindow() throws Exception {
		trade(ITEM, BM_CATEGORY, "2026-04-09", 0.8);
		long first = trade(ITEM, BM_CATEGORY, "2026-04-10", 0.3);
		long second = trade(ITEM + 1, BM_CATEGORY, "2026-04-11", 0.5);
		trade(ITEM, BM_CATEGORY, "2026-04-12", 0.9);
		// This stat has the highest rate, but its BM category falls outside the query, so it must
		// be excluded.
		trade(ITEM, BM_CATEGORY + 1, "2026-04-11", 0.99);
		// Generated ids rise in insert order.
		assertTrue(first > 0 && second > first);
		// The result is ordered by conversion rate, 0.5 before 0.3. The 0.8 stat falls before the
		// window, and the 0.9 stat on the end day is left out, so the end day is exclusive.
		assertEquals(Arrays.asList(second, first), top(10));
		// topNum cuts the ordered list down to its first entries.
		assertEquals(Arrays.asList(second), top(1));
	}

	@Test
	public void clickUrlIsTheItemsLatest() throws Exception {
		String sql = "INSERT INTO item_clickurl (item_id, account, click_url, updated) VALUES (?, 'acc', ?, ?)";
		// The newer URL is inserted first, so the result depends on the updated time and not on
		// insert order.
		jdbc.update(sql, ITEM, "http://click/new", day("2026-04-02"));
		jdbc.update(sql, ITEM, "http://click/old", day("2026-04-01"));
		assertEquals("http://click/new", iCItemClickurlManager.getItemClickurlByItemId(ITEM).getClickUrl());
		// Another item with no stored URL gives null.
		assertNull(iCItemClickurlManager.getItemClickurlByItemId(ITEM + 1));
	}

	@Test
	public void auctionIdIsMappedOnce() {
		AuctionidItemidMapping mapping = new AuctionidItemidMapping();
		mapping.setAuctionId(AUCTION);
		mapping.setItemId("open-1");
		iCAuctionidItemidMappingManager.insertUniqueAuctionidAndOpenid(mapping);
		mapping.setItemId("open-2");
		// A second insert with the same auction id and a different item id does not throw, and
		// leaves the first mapping in place.
		iCAuctionidItemidMappingManager.insertUniqueAuctionidAndOpenid(mapping);
		assertEquals(Arrays.asList("open-1"), jdbc.queryForList(
				"SELECT item_id FROM auctionid_itemid_mapping WHERE auction_id = ?", String.class, AUCTION));
	}

	@Test
	public void highCommissionInfoOfAnItem() throws Exception {
		jdbc.update("INSERT INTO core_high_commission_product_info (product_id, seller_nick, commission_rate, start_time, end_time)"
				+ " VALUES (?, 'stat-seller', 3500, ?, ?)", ITEM, day("2026-04-01"), day("2026-05-01"));
		CoreHighCommissionProductInfo info = iCSpiderProductManager.getCoreHighCommissionProductInfoByItemId(ITEM);
		assertEquals("stat-seller", info.getSellerNick());
		assertEquals(Long.valueOf(3500), info.getCommissionRate());
		// The end time reads back as a Date equal to the local midnight that was stored.
		assertEquals(day("2026-05-01"), info.getEndTime());
	}
}
