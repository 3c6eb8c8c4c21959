/*
 * Checks the shop manager's keyword search and exact-nick lookup, and the item manager's batch and
 * single-item queries, including their juhuasuan fields. No test writes rows, so the tests depend
 * only on the fixed catalogue and can run in any order.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.TaeItem;
import com.cyrirex.item.domain.TaeJuItem;
import com.cyrirex.item.domain.tbk.TbkShop;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/** Shops and items come from taobao/catalogue.txt. */
public class ICTbkShopAndTaeItemManagerTest extends ItemCenterTestBase {

	@Resource
	private ICTbkShopManager iCTbkShopManager;

	@Resource
	private ICAtbItemManager iCAtbItemManager;

	@Test
	public void shopsByKeyword() {
		List<TbkShop> shops = iCTbkShopManager.queryShopListByKeyword("旗舰店");
		// The keyword matches exactly two shops, and the assertions rely on the order the manager
		// returns them in: the Nike shop first.
		assertEquals(2, shops.size());
		TbkShop nike = shops.get(0);
		assertEquals(Long.valueOf(2200001001L), nike.getUserId());
		assertEquals("Nike官方旗舰店", nike.getShopTitle());
		assertEquals("B", nike.getShopType());
		assertEquals("nike官方旗舰店", nike.getSellerNick());
		assertEquals("http://img.alicdn.com/shop/logo/2200001001.png", nike.getPictUrl());
		assertEquals("https://nike.tmall.com", nike.getShopUrl());
		assertEquals("优衣库官方旗舰店", shops.get(1).getSellerNick());
		// A keyword with no match gives null, not an empty list.
		assertNull(iCTbkShopManager.queryShopListByKeyword("没有这家店"));
	}

	@Test
	public void taokeSellerByExactNick() {
		assertEquals(Long.valueOf(3300002001L), iCTbkShopManager.getTaokeSellerBySellerNick("小雨的衣橱").getUserId());
		// the keyword search finds the shop, but nicks match case-sensitively
		assertNull(iCTbkShopManager.getTaokeSellerBySellerNick("NIKE官方旗舰店"));
		// A blank or null nick gives null instead of throwing.
		assertNull(iCTbkShopManager.getTaokeSellerBySellerNick(" "));
		assertNull(iCTbkShopManager.getTaokeSellerBySellerNick(null));
	}

	@Test
	public void taeItemsByNumIidsAndOpenIids() {
		// The set mixes one known numeric id with two the catalogue lacks; only the known item
		// comes back, so unknown ids are dropped rather than returned as null entries. Below, an
		// open id is passed with the flag set to true.
		List<TaeItem> items = iCAtbItemManager.queryTaeItemList(
				new HashSet<String>(Arrays.asList("520000000001", "520000000006", "529900000001")), false);
		assertEquals(1, items.size());
		TaeItem item = items.get(0);
		assertEquals("AAHx9Kq1nike01", item.getOpenId());
		assertEquals("Nike Air Zoom 男子跑步鞋 透气缓震", item.getTitle());
		// Prices are compared as strings with two decimals, so any change to number formatting
		// breaks these checks.
		assertEquals("899.00", item.getPrice());
		assertEquals("699.00", item.getRealPrice());
		assertTrue(item.isTkItem());
		assertEquals("500", item.getTkRate());
		assertEquals("http://img.alicdn.com/bao/uploaded/i1/520000000001.jpg", item.getPicUrl());
		assertTrue(item.isMall());
		assertEquals("nike官方旗舰店", item.getSellerNick());
		// An item without a juhuasuan entry carries a null TaeJuItem.
		assertNull(item.getTaeJuItem());

		items = iCAtbItemManager.queryTaeItemList(new HashSet<String>(Arrays.asList("AAHx9Kq8aqia08")), true);
		assertEquals("阿强数码", items.get(0).getSellerNick());
		assertFalse(items.get(0).isTkItem());
		// An empty set gives an empty list, not null.
		assertTrue(iCAtbItemManager.queryTaeItemList(Collections.<String> emptySet(), false).isEmpty());
	}

	@Test
	public void oneTaeItemWithJuhuasuanFields() {
		// The time is taken before the query, so the start of a campaign that is current must not
		// be later than it.
		long now = System.currentTimeMillis();
		TaeItem item = iCAtbItemManager.queryTaeItemByItemId(520000000003L);
		TaeJuItem ju = item.getTaeJuItem();
		assertEquals("AAHx9Kq3uniq03", ju.getOpenId());
		assertEquals(129f, ju.getPrice(), 0.001f);
		assertTrue(ju.getStartTime() <= now && now < ju.getEndTime());
		// The campaign spans exactly three days: 3 × 24 × 3600 × 1000 = 259,200,000 ms.
		assertEquals(3 * 24 * 3600 * 1000L, ju.getEndTime() - ju.getStartTime());
		assertTrue(item.isJHSItem());
		// on juhuasuan only from tomorrow
		item = iCAtbItemManager.queryTaeItemByItemId(520000000005L);
		assertEquals(149f, item.getTaeJuItem().getPrice(), 0.001f);
		// The item has a TaeJuItem, yet isJHSItem is false, so the flag depends on the campaign
		// being current and not merely on one existing.
		assertFalse(item.isJHSItem());
		assertFalse(iCAtbItemManager.queryTaeItemByItemId(520000000004L).isJHSItem());
		assertNull(iCAtbItemManager.queryTaeItemByItemId(529900000001L));
	}
}
