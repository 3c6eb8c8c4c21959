/*
 * Tests the Taobao item view manager building a category page from member items in item_tf8 and
 * mixed coupon items of list 73. Items are ordered by scores read from Redis and paged, and items
 * unknown to any source are dropped from the page but still counted in the total. The second test
 * checks the order when nothing is scored, with hot and new sorts, and the filter on the third
 * query argument. Rows of prom categories 73 and 74, of list 73 and of coupon ids starting with
 * view73- are deleted before each test.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrirex.cache.CacheManager;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.model.TbItemView;
import com.cyrirex.item.query.MmsItemQueryParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;

/**
 * Category page 7301 of prom category / list 73: member and coupon items of the Taobao stand-in
 * catalogue, plus one coupon item (730100001) that no source knows.
 */
public class ICTbItemViewMangerTest extends ItemCenterTestBase {

	@Resource
	private ICTbItemViewManger iCTbItemViewManger;
	@Resource
	private CacheManager cacheManager;

	/**
	 * The window runs from an hour ago to a day ahead. JUnit builds a new instance for each test,
	 * so each test gets its own window.
	 */
	private final Date start = new Date(System.currentTimeMillis() - 3600000L);
	private final Date end = new Date(System.currentTimeMillis() + 86400000L);

	@Before
	public void clean() {
		jdbc.update("DELETE FROM item_tf8 WHERE prom_category_code IN (73, 74)");
		jdbc.update("DELETE FROM mix_coupon_item WHERE list_id = 73");
		jdbc.update("DELETE FROM coupon_item WHERE coupon_id LIKE 'view73-%'");
	}

	/** A member item of prom category / list {@code list}, category list * 100 + 1, shown at the index. */
	private void member(int list, long itemId, String title, float price, Date start) {
		// The category is list * 100 + 1, so list 73 gives 7301, which the queries use;
		// show_position_flag is 1.
		jdbc.update("INSERT INTO item_tf8 (tb_item_id, nick, start_time, end_time, title, real_price, rate, tfb_rate, "
				+ "tfb_rate_type, corporate_type, prom_category_code, mms_category_code, mms_sub_category_code, "
				+ "show_position_flag, created) VALUES (?, 'nike官方旗舰店', ?, ?, ?, ?, 5, 5000, 0, '商家', ?, ?, 0, 1, NOW())",
				itemId, start, end, title, price, list, list * 100 + 1);
	}

	private void coupon(long itemId) {
		// Each coupon item gets a coupon_item row with coupon id view73-<item id> and price 50,
		// plus a mix_coupon_item row in list 73, category 7301.
		jdbc.update("INSERT INTO coupon_item (tb_item_id, title, coupon_id, real_price, start_time, end_time, category_id, "
				+ "status, created, modified) VALUES (?, 'view73', ?, 50, ?, ?, 7301, 1, NOW(), NOW())", itemId, "view73-" + itemId, start, end);
		jdbc.update("INSERT INTO mix_coupon_item (list_id, tb_item_id, category_id, start_time, end_time, status, created, modified) "
				+ "VALUES (73, ?, 7301, ?, ?, 1, NOW(), NOW())", itemId, start, end);
	}

	/**
	 * Reduces views to their item ids, so the page order can be compared as a list.
	 */
	private static List<Long> ids(List<TbItemView> views) {
		List<Long> ids = new ArrayList<Long>();
		for (TbItemView view : views) {
			ids.add(view.getTbItemId());
		}
		return ids;
	}

	@Test
	public void categoryPageSortsMemberAndCouponItemsByScoreAndDropsUnknownItems() {
		member(73, 520000000001L, "Nike Air Zoom", 699f, start);
		member(73, 520000000002L, "Nike T", 179f, start);
		coupon(520000000004L);
		coupon(520000000006L);
		coupon(730100001L);
		List<TfbItemScore> scores = new ArrayList<TfbItemScore>();
		// Scores are the positions 0 to 3: 520000000002 gets 0, the unknown 730100001 gets 1,
		// 520000000004 gets 2 and 520000000001 gets 3; 520000000006 has no score.
		long[] ranked = {520000000002L, 730100001L, 520000000004L, 520000000001L};
		for (int i = 0; i < ranked.length; i++) {
			scores.add(new TfbItemScore(i, ranked[i], 7301, (double) i, null, null));
		}
		// The switch entry set to B goes with the score list stored under the key ending in _B.
		cacheManager.getRedisCache().put("item_score_new", "item_score_key_7301_api_hot_B", scores);
		cacheManager.getRedisCache().put("item_score_new", "item_score_version_siwtch_7301_api_hot", "B");

		MmsItemQueryParam param = new MmsItemQueryParam("pc", 73, 0, "hot", 7301L, 0L, false);
		param.setPage(1, 3);
		PageBean<TbItemView> first = iCTbItemViewManger.getTbItemViewByParam(param);
		// Five rows: two member items and three coupon items, the unknown 730100001 included.
		assertEquals(5, first.getTotalRows());
		// The page of size 3 holds only two views, because the unknown 730100001, scored 1, is
		// dropped after paging.
		assertEquals(Arrays.asList(520000000002L, 520000000004L), ids(first.getList()));
		assertEquals("Nike T", first.getList().get(0).getTitle());
		// The coupon id comes from the coupon_item row inserted for that item.
		assertEquals("view73-520000000004", first.getList().get(1).getCouponId());
		assertTrue(first.getList().get(1).isTmall());
		// the coupon's price gives way to the item's
		assertEquals(Float.valueOf(79f), first.getList().get(1).getRealPrice());

		param.setPage(2, 3);
		PageBean<TbItemView> second = iCTbItemViewManger.getTbItemViewByParam(param);
		// Score 3 comes next, and the unscored 520000000006 follows every scored item.
		assertEquals(Arrays.asList(520000000001L, 520000000006L), ids(second.getList()));
		assertFalse(second.getList().get(1).isTmall());
	}

	@Test
	public void categoryItemsAreSharedOnlyByEqualFiltersAndKeepTheirOrderAcrossSorts() {
		// unscored: the hot order keeps the database order, newest id first; the new order puts the
		// newer start day first
		member(74, 520000000001L, "Nike Air Zoom", 699f, start);
		// Same category as the first item, but starting two days earlier.
		member(74, 520000000002L, "Nike T", 179f, new Date(start.getTime() - 2 * 86400000L));
		MmsItemQueryParam hot = new MmsItemQueryParam("pc", 74, 1, "hot", 7401L, 0L, false);
		hot.setPage(1, 1);
		// With page size 1, page 1 of the hot order holds only the newer id.
		assertEquals(Arrays.asList(520000000002L), ids(iCTbItemViewManger.getTbItemViewByParam(hot).getList()));
		MmsItemQueryParam newest = new MmsItemQueryParam("pc", 74, 1, "new", 7401L, 0L, false);
		newest.setPage(1, 1);
		// The new sort puts the first item first, since its start day is later.
		assertEquals(Arrays.asList(520000000001L), ids(iCTbItemViewManger.getTbItemViewByParam(newest).getList()));
		hot.setPage(2, 1);
		// Asking for the new sort in between does not change the hot order: page 2 still holds the
		// other item.
		assertEquals(Arrays.asList(520000000001L), ids(iCTbItemViewManger.getTbItemViewByParam(hot).getList()));

		// neither item is shown on a tab
		MmsItemQueryParam tab = new MmsItemQueryParam("pc", 74, 2, "hot", 7401L, 0L, false);
		// With 2 as the third argument in place of 1, the same items give no rows.
		tab.setPage(1, 1);
		assertEquals(0, iCTbItemViewManger.getTbItemViewByParam(tab).getTotalRows());
	}
}
