/*
 * Tests the Taobao affiliate item manager against the catalogue items: the fields mapped for a
 * single item, batch lookups split into groups of forty, and keyword search with paging, sort,
 * price bounds and highlight removal. It also checks rebate authorisation by item id and by seller
 * nick, and mobile click URLs for the default and a named adzone. Unknown items and items outside
 * the program give null or nothing.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.TbkItem;
import com.cyrirex.item.manager.ICTbkItemManager.AlimamaAdzone;
import com.cyrirex.item.manager.ICTbkItemManager.TbkSearchSortType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/** Items 520000000001-520000000008 and their shops come from taobao/catalogue.txt. */
public class ICTbkItemManagerTest extends ItemCenterTestBase {

	@Resource
	private ICTbkItemManager iCTbkItemManager;

	@Test
	public void itemByIdMapsEveryField() {
		// With false as the second argument; the mobile lookup below, with true, returns a
		// different real price.
		TbkItem item = iCTbkItemManager.queryTbkItemById(520000000003L, false);
		assertEquals(Long.valueOf(520000000003L), item.getItemId());
		assertEquals("优衣库 女装 碎花连衣裙 夏季", item.getTitle());
		assertEquals("http://img01.taobaocdn.com/bao/uploaded/i3/520000000003.jpg", item.getPicUrl());
		assertEquals(Arrays.asList("http://img.alicdn.com/bao/uploaded/i3/520000000003_2.jpg",
				"http://img.alicdn.com/bao/uploaded/i3/520000000003_3.jpg"), item.getImagesUrl());
		assertEquals(299f, item.getPrice(), 0.001f);
		assertEquals(199f, item.getRealPrice(), 0.001f);
		assertEquals("江苏 南京", item.getProvcity());
		assertTrue(item.isTmall());
		assertEquals("优衣库官方旗舰店", item.getSellerNick());
		assertEquals(Long.valueOf(8800), item.getVolume());

		TbkItem mobile = iCTbkItemManager.queryTbkItemById(520000000007L, true);
		assertEquals(19.9f, mobile.getRealPrice(), 0.001f);
		assertEquals(Long.valueOf(0), mobile.getUserType());
		// unknown, and known but outside the taoke program
		assertNull(iCTbkItemManager.queryTbkItemById(529900000001L, false));
		assertNull(iCTbkItemManager.queryTbkItemById(520000000008L, true));
	}

	@Test
	public void itemsByIdsAreFetchedFortyAtATime() {
		List<Long> ids = new ArrayList<Long>();
		// Adds 44 unknown ids, 529900000001 to 529900000044.
		for (long i = 1; i <= 44; i++) {
			ids.add(529900000000L + i);
		}
		// known ids on both sides of the 40th position
		ids.addAll(0, Arrays.asList(520000000001L, 520000000002L, 520000000003L));
		// 52 ids in all: known ones at positions 0-2 and 47-51. A first group of forty ends at
		// position 39, so known ids fall in both groups.
		ids.addAll(Arrays.asList(520000000004L, 520000000005L, 520000000006L, 520000000007L, 520000000008L));
		List<Long> found = new ArrayList<Long>();
		for (TbkItem item : iCTbkItemManager.queryTbkItemsByIds(ids, false)) {
			found.add(item.getItemId());
		}
		// Found items keep the input order, and 520000000008, outside the program, is left out as
		// in the single lookup.
		assertEquals(Arrays.asList(520000000001L, 520000000002L, 520000000003L, 520000000004L, 520000000005L,
				520000000006L, 520000000007L), found);
		// Empty input and all-unknown input both give an empty list rather than null.
		assertTrue(iCTbkItemManager.queryTbkItemsByIds(Collections.<Long> emptyList(), true).isEmpty());
		assertTrue(iCTbkItemManager.queryTbkItemsByIds(Arrays.asList(529900000001L), true).isEmpty());
	}

	@Test
	public void searchPageMapsLikeByIdWithoutHighlightMarkup() {
		// both terms are highlighted in 520000000005's title, "裙" twice
		PageBean<TbkItem> page = iCTbkItemManager.queryTbkItems("连衣 裙", 1, 2, TbkSearchSortType.TK_RATE_DESC,
				null, null, true, false);
		// Two hits in total, both on this page of size 2.
		assertEquals(2, page.getTotalRows());
		assertEquals(2, page.getList().size());
		// The search result prints the same fields as the lookup by id, so the highlight markup
		// around the terms was removed.
		assertEquals(fields(iCTbkItemManager.queryTbkItemById(520000000005L, true)), fields(page.getList().get(0)));
		assertEquals(fields(iCTbkItemManager.queryTbkItemById(520000000003L, true)), fields(page.getList().get(1)));

		// Page 2 of size 1 holds the second hit.
		page = iCTbkItemManager.queryTbkItems("连衣裙", 2, 1, TbkSearchSortType.TK_RATE_DESC, null, null, false, false);
		assertEquals(2, page.getTotalRows());
		assertEquals(Long.valueOf(520000000003L), page.getList().get(0).getItemId());

		// start 168.5 is sent as 168 (168.00 stays in); an end price of 0 sets no upper bound
		page = iCTbkItemManager.queryTbkItems("连衣裙", 1, 10, TbkSearchSortType.DEFAULT, 168.5f, 0f, false, false);
		assertEquals(2, page.getTotalRows());
		// Neither hit has a price from 169 to 198.
		page = iCTbkItemManager.queryTbkItems("连衣裙", 1, 10, TbkSearchSortType.DEFAULT, 169f, 198f, false, false);
		assertEquals(0, page.getTotalRows());
		// A search with no hits gives an empty list.
		assertTrue(page.getList().isEmpty());
		// the platform answers a search without keyword with an error: no items
		page = iCTbkItemManager.queryTbkItems("", 1, 10, TbkSearchSortType.DEFAULT, null, null, false, false);
		// A keyword-less search gives zero rows and a null list, unlike the empty list for no
		// hits.
		assertEquals(0, page.getTotalRows());
		assertNull(page.getList());
	}

	@Test
	public void rebateAuthorisationByItemIdAndByNick() {
		// Authorised item; the next two are an unauthorised item and an unknown one.
		assertTrue(iCTbkItemManager.queryRebateAuthed(520000000001L));
		assertFalse(iCTbkItemManager.queryRebateAuthed(520000000007L));
		assertFalse(iCTbkItemManager.queryRebateAuthed(529900000001L));
		assertTrue(iCTbkItemManager.queryRebateAuthedByNick("小雨的衣橱"));
		assertFalse(iCTbkItemManager.queryRebateAuthedByNick("阿强数码"));
		// An empty nick is not authorised.
		assertFalse(iCTbkItemManager.queryRebateAuthedByNick(""));
	}

	@Test
	public void mobileClickUrlsAreHttps() {
		// The default adzone; the named adzone below gives another adzone_id for the same item.
		assertEquals("https://s.click.taobao.com/t?num_iid=520000000002&adzone_id=24182788",
				iCTbkItemManager.queryMobileClickUrl(520000000002L));
		assertEquals("https://s.click.taobao.com/t?num_iid=520000000002&adzone_id=72302993",
				iCTbkItemManager.queryMobileClickUrlForAdzone(520000000002L, AlimamaAdzone.MJ99));
		// An item outside the program has no click URL.
		assertNull(iCTbkItemManager.queryMobileClickUrl(520000000008L));
		assertNull(iCTbkItemManager.queryMobileClickUrlForAdzone(529900000001L, AlimamaAdzone.Cyrirex));
	}

	/** toString of the fields, without the instance's identity. */
	private static String fields(Object o) {
		String s = o.toString();
		// Cuts from the first '[' so two objects with equal fields print the same; a toString
		// without '[' makes indexOf give -1 and substring throw.
		return s.substring(s.indexOf('['));
	}
}
