/*
 * Exercises ICCouponItemMananger on the shared test database, with ICCJQScoreManager storing the
 * scores its sorting reads. clean removes this class's rows before each test. Each test then
 * writes coupon items, coupons or fans-welfare rows through the manager, add or fans, and checks
 * the lookups, counts, pages and orders that come back.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.Coupon;
import com.cyrirex.item.domain.CouponItem;
import com.cyrirex.item.domain.FensiFuliItem;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.model.ItemScore;
import com.cyrirex.item.query.CouponItemParam;
import com.cyrirex.item.query.CouponItemQueryParam;
import com.cyrirex.item.query.FensiFuliParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;

/** Coupon items, coupons and fans-welfare items; item ids 7302000xx, categories 7302-7304. */
public class ICCouponItemManangerTest extends ItemCenterTestBase {

	@Resource
	private ICCouponItemMananger iCCouponItemMananger;
	@Resource
	private ICCJQScoreManager iCCJQScoreManager;

	@Before
	public void clean() {
		// Runs before each test, not after, so rows left by an aborted run cannot inflate counts.
		// The ranges match the ids and "cpn73-" prefixes the helpers write.
		jdbc.update("DELETE FROM coupon_item WHERE tb_item_id BETWEEN 730200000 AND 730200099");
		jdbc.update("DELETE FROM fensi_fuli_item WHERE item_id BETWEEN 730200000 AND 730200099");
		jdbc.update("DELETE FROM coupon WHERE activity_id LIKE 'cpn73-%'");
	}

	static Date days(int d) {
		// The long literal makes the product long. As an int, 25 days would be 2,160,000,000 ms,
		// past Integer.MAX_VALUE, and would wrap to a negative offset.
		return new Date(System.currentTimeMillis() + d * 86400000L);
	}

	private CouponItem add(long itemId, long category, int status, int endDays) {
		CouponItem ci = new CouponItem();
		ci.setTbItemId(itemId);
		ci.setTitle("coupon73 item " + itemId);
		ci.setCouponId("cpn73-" + itemId);
		ci.setCategoryId(category);
		ci.setSellerNick("cpn73-seller");
		ci.setApprovedBy("cpn73-op");
		ci.setStatus(status);
		ci.setStartTime(days(-1));
		ci.setEndTime(days(endDays));
		iCCouponItemMananger.insertCouponItem(ci);
		// An item's records come back newest first, as couponItemRecordsAreStoredQueriedAndPaged
		// asserts, so index 0 is the row just inserted, carrying its generated id.
		return iCCouponItemMananger.getCouponItemListByItemId(itemId).get(0);
	}

	private static List<Long> itemIds(List<CouponItem> items) {
		List<Long> ids = new ArrayList<Long>();
		for (CouponItem ci : items) {
			ids.add(ci.getTbItemId());
		}
		return ids;
	}

	@Test
	public void onlineCouponItemsArePagedCountedAndSortedByCjqScores() {
		add(730200001L, 7302, CouponItem.STATUS_ONLINE, 2);
		add(730200002L, 7302, CouponItem.STATUS_ONLINE, 2);
		add(730200003L, 7302, CouponItem.STATUS_ONLINE, 2);
		add(730200004L, 7302, CouponItem.STATUS_OFFLINE, 2);
		add(730200005L, 7302, CouponItem.STATUS_ONLINE, -1);
		add(730200006L, 7303, CouponItem.STATUS_ONLINE, 2);
		// Only 1, 2 and 3 are online, unexpired and in 7302, and they are listed in reverse
		// insertion order. Page 0 and page 1 both start at the newest; page 2 of size 2 holds the
		// third.
		assertEquals(Arrays.asList(730200003L, 730200002L), itemIds(iCCouponItemMananger.getOnlineCouponItemListByPage(0, 2, 7302L)));
		assertEquals(Arrays.asList(730200001L), itemIds(iCCouponItemMananger.getOnlineCouponItemListByPage(2, 2, 7302L)));
		assertEquals(3, iCCouponItemMananger.countOnlineCouponItemByCategoryId(7302L));
		assertEquals(iCCouponItemMananger.countOnlineCouponItemByCategoryId(null), iCCouponItemMananger.countOnlineCouponItemByCategoryId(0L));

		// lower score first, unscored items last in their listed order
		iCCJQScoreManager.saveItemScoreList(Arrays.asList(new ItemScore(730200001L, 1d), new ItemScore(730200003L, 2d)), "7302");
		// Traced with 1.0 for item 1, 2.0 for item 3 and no score for item 2: the sorted order is
		// 1, 3, 2.
		List<CouponItem> page = iCCouponItemMananger.getOnlineCouponItemListByPage(1, 10, 7302L);
		iCCouponItemMananger.sortCouponItem(page, 7302L);
		List<Long> sorted = Arrays.asList(730200001L, 730200003L, 730200002L);
		assertEquals(sorted, itemIds(page));
		// The page size of 2 in the parameter does not cut this list: all three come back in score
		// order.
		assertEquals(sorted, itemIds(iCCouponItemMananger.getOnlineCouponItemsByParamWithoutPage(CouponItemQueryParam.generate(7302L, 2, 1))));
		// Page 2 of size 2 over the scored order 1, 3, 2 holds only item 2, while the total still
		// counts all three.
		PageBean<CouponItem> second = iCCouponItemMananger.getOnlineCouponItemsByParam(CouponItemQueryParam.generate(7302L, 2, 2));
		assertEquals(3, second.getTotalRows());
		assertEquals(Arrays.asList(730200002L), itemIds(second.getList()));
	}

	@Test
	public void couponItemRecordsAreStoredQueriedAndPaged() {
		CouponItem first = add(730200011L, 7304, CouponItem.STATUS_ONLINE, 2);
		CouponItem second = add(730200011L, 7304, CouponItem.STATUS_OFFLINE, 2);
		List<CouponItem> history = iCCouponItemMananger.getCouponItemListByItemId(730200011L);
		assertEquals(Arrays.asList(second.getId(), first.getId()), Arrays.asList(history.get(0).getId(), history.get(1).getId()));
		// The cached lookup yields the online first record. The lookup by item and coupon id,
		// which both records share, yields the newer second.
		assertEquals(first.getId(), iCCouponItemMananger.getCouponItemByItemIdFromCache(730200011L).getId());
		assertEquals(second.getId(), iCCouponItemMananger.getCouponItemByItemIdAndCouponId(730200011L, "cpn73-730200011").getId());

		CouponItemParam param = new CouponItemParam("coupon73", 7304L, null, "cpn73-op");
		// Both records match the title fragment, category and approver, yet only the online first
		// is counted. The count reaches 2 once the second goes online below.
		assertEquals(1, iCCouponItemMananger.countCouponItemByParam(param));
		second.setStatus(CouponItem.STATUS_ONLINE);
		second.setTitle("coupon73 renamed");
		iCCouponItemMananger.updateCouponItem(second);
		CouponItem updated = iCCouponItemMananger.getCouponItemById(second.getId());
		assertEquals("coupon73 renamed", updated.getTitle());
		assertEquals(CouponItem.STATUS_ONLINE, updated.getStatus());

		assertEquals(2, iCCouponItemMananger.queryCouponItemByParam(1, 10, param).size());
		assertEquals(1, iCCouponItemMananger.queryCouponItemByParam(1, 10, new CouponItemParam("renamed", 7304L, null, null)).size());
		assertEquals(2, iCCouponItemMananger.countCouponItemByParam(param));
		param.setCreateAfterTime(days(1));
		assertEquals(0, iCCouponItemMananger.countCouponItemByParam(param));

		long minId = iCCouponItemMananger.getCouponItemMinIdOnile();
		assertTrue(minId > 0 && minId <= first.getId());
		// Starting one below the first id returns the following online rows by ascending id, here
		// the two records of this test.
		List<CouponItem> afterFirst = iCCouponItemMananger.getCouponItemListForPageByIdOnile(first.getId() - 1, 2);
		assertEquals(Arrays.asList(first.getId(), second.getId()), Arrays.asList(afterFirst.get(0).getId(), afterFirst.get(1).getId()));
		assertEquals(2, iCCouponItemMananger.getCouponItemBySellerNick("cpn73-seller").size());
	}

	@Test
	public void checkCouponItemNeedsEnoughCouponsAndAPriceAboveTheCondition() {
		CouponItem ci = new CouponItem();
		Item item = new Item();
		item.setPromoPrice("100");
		Coupon coupon = new Coupon();
		coupon.setRemainVolumn(50);
		coupon.setConditionAmount(100f);
		// Boundary: a promo price of 100 against a condition of 100 passes and 100.5 fails, so the
		// price may equal the condition. 50 remaining coupons pass; 49 and null fail.
		assertTrue(iCCouponItemMananger.checkCouponItem(ci, item, coupon));
		assertFalse(iCCouponItemMananger.checkCouponItem(ci, item, null));

		coupon.setConditionAmount(100.5f);
		assertFalse(iCCouponItemMananger.checkCouponItem(ci, item, coupon));
		coupon.setConditionAmount(10f);
		coupon.setRemainVolumn(49);
		assertFalse(iCCouponItemMananger.checkCouponItem(ci, item, coupon));
		coupon.setRemainVolumn(null);
		assertFalse(iCCouponItemMananger.checkCouponItem(ci, item, coupon));
		coupon.setRemainVolumn(500);

		ItemTF8 tf8 = new ItemTF8();
		tf8.setRealprice(20f);
		tf8.setCorporateType("商家");
		item.setItemTF8(tf8);
		// With an ItemTF8 of corporate type "商家" the check fails, although its real price 20
		// exceeds the condition 10 and 500 coupons remain. Type "选品" passes, and the
		// RATE_FROM_NOT_TK source fails again.
		assertFalse(iCCouponItemMananger.checkCouponItem(ci, item, coupon));
		tf8.setCorporateType("选品");
		assertTrue(iCCouponItemMananger.checkCouponItem(ci, item, coupon));
		item.setRateFrom(Item.RATE_FROM_NOT_TK);
		assertFalse(iCCouponItemMananger.checkCouponItem(ci, item, coupon));
	}

	@Test
	public void insertOrUpdateCouponInsertsThenUpdatesByActivityId() {
		Coupon coupon = new Coupon();
		coupon.setActivityId("cpn73-a");
		coupon.setRemainVolumn(100);
		coupon.setConditionAmount(30f);
		coupon.setStartTime(days(-1));
		iCCouponItemMananger.insertOrUpdateCoupon(coupon);
		assertNull(iCCouponItemMananger.getCouponByCouponId("cpn73-a"));

		coupon.setEndTime(days(1));
		iCCouponItemMananger.insertOrUpdateCoupon(coupon);
		Coupon stored = iCCouponItemMananger.getCouponByCouponId("cpn73-a");
		assertEquals(Integer.valueOf(100), stored.getRemainVolumn());

		Coupon change = new Coupon();
		change.setActivityId("cpn73-a");
		change.setRemainVolumn(60);
		change.setStartTime(days(-1));
		change.setEndTime(days(1));
		iCCouponItemMananger.insertOrUpdateCoupon(change);
		// The second call with the same activity id updates the stored row: the change object
		// receives its id, and the table still holds one row.
		assertEquals(stored.getId(), change.getId());
		assertEquals(Integer.valueOf(60), iCCouponItemMananger.getOnlineCouponByCouponId("cpn73-a").getRemainVolumn());
		assertEquals(1, jdbc.queryForInt("SELECT COUNT(*) FROM coupon WHERE activity_id = 'cpn73-a'"));

		change.setActivityId("cpn73-b");
		change.setEndTime(days(-1));
		// The reused object, now carrying an id, is stored under a new activity id with an end of
		// yesterday. A plain lookup finds it; the online lookup does not.
		iCCouponItemMananger.insertOrUpdateCoupon(change);
		assertNull(iCCouponItemMananger.getOnlineCouponByCouponId("cpn73-b"));
		assertEquals(Integer.valueOf(60), iCCouponItemMananger.getCouponByCouponId("cpn73-b").getRemainVolumn());
	}

	private long fans(long itemId, int audit, float price, int endDays) {
		jdbc.update("INSERT INTO fensi_fuli_item (item_id, title, price, coupon_start_time, coupon_end_time, seller_nick, "
				+ "audit_status, created, modified) VALUES (?, 'fans73', ?, ?, ?, 'cpn73-fans', ?, NOW(), NOW())",
				itemId, price, days(-1), days(endDays), audit);
		// MAX(id) is the row just inserted only while nothing else writes fensi_fuli_item during
		// the test.
		return jdbc.queryForLong("SELECT MAX(id) FROM fensi_fuli_item");
	}

	@Test
	public void fansWelfareItemsArePagedUpdatedAndQueried() {
		long f1 = fans(730200021L, 1, 30f, 2);
		long f2 = fans(730200022L, 0, 10f, 2);
		fans(730200023L, 1, 20f, -1);
		assertEquals(f1, iCCouponItemMananger.getValidMinId(new int[] {1}));
		assertEquals(f2, iCCouponItemMananger.getValidMinId(new int[] {0}));
		// Paging from just below f1 returns f1 and f2 but not f3, whose coupon ended yesterday.
		// Restricted to audit status 1, only f1 remains.
		assertEquals(2, iCCouponItemMananger.getFensiFuliItemForPageById(f1 - 1, 10, new int[] {0, 1}).size());
		assertEquals(1, iCCouponItemMananger.getFensiFuliItemForPageById(f1 - 1, 10, new int[] {1}).size());

		FensiFuliItem item = iCCouponItemMananger.getFensiFuliItemById(f2);
		item.setTitle("fans73 changed");
		item.setAuditStatus(1);
		iCCouponItemMananger.updateFensiFuliItemFull(item);
		assertEquals("fans73 changed", iCCouponItemMananger.getFensiFuliItemById(f2).getTitle());
		iCCouponItemMananger.updateFensiFuliItemAuditStatus(f1, 2);
		// Audit statuses are now 2 for f1, 1 for f2 and 1 for f3, which the counts below depend
		// on.
		assertEquals(2, iCCouponItemMananger.getFensiFuliItemById(f1).getAuditStatus());

		FensiFuliParam param = new FensiFuliParam();
		param.setSellerNick("cpn73");
		param.setPriceSort(false);
		List<FensiFuliItem> byPrice = iCCouponItemMananger.getFensiFuliItemListByParam(0, 2, param);
		// With priceSort false the cheapest come first: prices 10, 20 and 30 put 22 and 23 on the
		// first page of two.
		assertEquals(Arrays.asList(730200022L, 730200023L), Arrays.asList(byPrice.get(0).getItemId(), byPrice.get(1).getItemId()));
		// This listing keeps the expired f3 and the audit-2 f1, so all three rows matching the
		// seller nick fragment are counted.
		assertEquals(3, iCCouponItemMananger.countFensiFuliItemListByParam(param));
		param.setAuditStatus(1);
		assertEquals(2, iCCouponItemMananger.countFensiFuliItemListByParam(param));
		assertEquals(2, iCCouponItemMananger.getFensiFuliItemListByParam(1, 10, param).size());
	}
}
