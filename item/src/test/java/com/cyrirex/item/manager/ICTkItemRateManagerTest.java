/*
 * Checks the manager's rate lookups against rows written directly with the JdbcTemplate into the
 * item rate detail shard, the stored item rate table and the plan tables. The cleanup before each
 * test deletes every row keyed by the test item ids and seller nick. Because it runs before rather
 * than after, rows left behind by a failed earlier run are removed as well.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.TkItemRate;
import com.cyrirex.item.domain.TkPlanSeller;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang.time.DateUtils;
import org.junit.Before;
import org.junit.Test;

public class ICTkItemRateManagerTest extends ItemCenterTestBase {

	// shard tk_item_rate_detail_2
	private static final long ITEM = 932900012L;
	/**
	 * Kept apart from ITEM so its rows can sit just past the one-month limit without disturbing
	 * ITEM's rows.
	 */
	private static final long STALE_ITEM = 932900013L;
	private static final String SELLER = "stat-plan-seller";

	@Resource
	private ICTkItemRateManager iCTkItemRateManager;

	@Before
	public void clean() {
		jdbc.update("DELETE FROM tk_item_rate_detail_2 WHERE item_id = ?", ITEM);
		jdbc.update("DELETE FROM tk_item_rate WHERE item_id IN (?, ?)", ITEM, STALE_ITEM);
		jdbc.update("DELETE FROM tk_plan_item_rate WHERE item_id IN (?, ?)", ITEM, STALE_ITEM);
		jdbc.update("DELETE FROM tk_plan_seller WHERE seller_nick = ?", SELLER);
	}

	/**
	 * Parsed in the JVM's default time zone, the same zone the stored timestamps are written in.
	 */
	private static Date at(String time) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
	}

	private void detail(String updated, long rate) throws Exception {
		jdbc.update("INSERT INTO tk_item_rate_detail_2 (item_id, rate, updated) VALUES (?, ?, ?)", ITEM, rate, at(updated));
	}

	private Long rate(TkItemRate rate) {
		return rate == null ? null : rate.getRate();
	}

	@Test
	public void rateForADayIsTheLastOfThatDay() throws Exception {
		detail("2026-03-10 08:00:00", 2);
		detail("2026-03-10 23:59:59", 3);
		detail("2026-03-11 00:00:00", 4);
		// Of the two rows on the queried day, the one at 23:59:59 wins over the one at 08:00. The
		// row at midnight belongs to the next day.
		assertEquals(Long.valueOf(3), rate(iCTkItemRateManager.getTkItemRateForSpecifiedDay(ITEM, at("2026-03-10 15:00:00"))));
		assertEquals(Long.valueOf(4), rate(iCTkItemRateManager.getTkItemRateForSpecifiedDay(ITEM, at("2026-03-11 15:00:00"))));
		// A day with no rows gives null; nothing carries over from earlier days.
		assertNull(iCTkItemRateManager.getTkItemRateForSpecifiedDay(ITEM, at("2026-03-12 15:00:00")));
	}

	@Test
	public void latestRateAtATimeIsTheNearestWithinTheRangeDays() throws Exception {
		detail("2026-03-05 12:00:00", 11);
		detail("2026-03-15 12:00:00", 12);
		detail("2026-03-20 09:00:00", 13);
		detail("2026-03-20 14:00:00", 14);
		// 3h before, 2h after; then 2.5h each side, the earlier kept
		assertEquals(Long.valueOf(14), rate(iCTkItemRateManager.getLatestTkItemRateByItemId(ITEM, at("2026-03-20 12:00:00"), 1)));
		assertEquals(Long.valueOf(13), rate(iCTkItemRateManager.getLatestTkItemRateByItemId(ITEM, at("2026-03-20 11:30:00"), 1)));
		// exactly rangeDays before is within, one day less is not
		assertEquals(Long.valueOf(12), rate(iCTkItemRateManager.getLatestTkItemRateByItemId(ITEM, at("2026-03-17 12:00:00"), 2)));
		// The nearest earlier row lies exactly two days back, outside a one-day range. The later
		// rows lie almost three days ahead, outside both ranges.
		assertNull(iCTkItemRateManager.getLatestTkItemRateByItemId(ITEM, at("2026-03-17 12:00:00"), 1));
		// 15 days by default
		assertEquals(Long.valueOf(11), rate(iCTkItemRateManager.getLatestTkItemRateByItemId(ITEM, at("2026-02-18 12:00:00"))));
		// From the queried moment to the oldest row is 10 days to the end of February (28 days)
		// plus 5, giving 15. The default range of 15 reaches it, but 14 does not.
		assertNull(iCTkItemRateManager.getLatestTkItemRateByItemId(ITEM, at("2026-02-18 12:00:00"), 14));
	}

	@Test
	public void storedRateCountsWithinOneMonthOnly() {
		Date now = new Date();
		jdbc.update("INSERT INTO tk_item_rate (item_id, rate, updated) VALUES (?, 150, ?)", ITEM, now);
		// Dated one month and one day back, just past the one-month limit.
		jdbc.update("INSERT INTO tk_item_rate (item_id, rate, updated) VALUES (?, 160, ?)", STALE_ITEM,
				DateUtils.addDays(DateUtils.addMonths(now, -1), -1));
		assertEquals(Long.valueOf(150), rate(iCTkItemRateManager.getTkItemRateByItemIdWithinOneMonth(ITEM)));
		assertNull(iCTkItemRateManager.getTkItemRateByItemIdWithinOneMonth(STALE_ITEM));
		// The lookup without a window still finds the stale rate.
		assertEquals(Long.valueOf(160), rate(iCTkItemRateManager.getLatestTkItemRateByItemId(STALE_ITEM)));
	}

	@Test
	public void planRateComesFromTheSellersPassedPlanWithinOneMonth() {
		Date now = new Date();
		String seller = "INSERT INTO tk_plan_seller (seller_nick, campaign_id, status, updated) VALUES (?, ?, ?, ?)";
		// Three campaigns of one seller: passed, applying and cancelled, each updated one day
		// later than the one before.
		jdbc.update(seller, SELLER, 93291, TkPlanSeller.STATUS_PASSED, DateUtils.addDays(now, -3));
		jdbc.update(seller, SELLER, 93292, TkPlanSeller.STATUS_APPLYING, DateUtils.addDays(now, -2));
		jdbc.update(seller, SELLER, 93293, TkPlanSeller.STATUS_CANCEL, DateUtils.addDays(now, -1));
		String rate = "INSERT INTO tk_plan_item_rate (item_id, campaign_id, rate, updated) VALUES (?, ?, ?, ?)";
		jdbc.update(rate, ITEM, 93291, 300, DateUtils.addDays(now, -1));
		// This rate is newer and larger, but it belongs to a campaign that is only applying, so
		// the plan-rate lookup must skip it.
		jdbc.update(rate, ITEM, 93292, 999, now);
		jdbc.update(rate, STALE_ITEM, 93291, 400, DateUtils.addDays(DateUtils.addMonths(now, -1), -1));

		assertEquals(Long.valueOf(300), iCTkItemRateManager.getTkPlanItemRateByItemIdWithinOneMonth(ITEM, SELLER).getRate());
		// The stale item's rate on the passed campaign is older than a month, so it gives null.
		assertNull(iCTkItemRateManager.getTkPlanItemRateByItemIdWithinOneMonth(STALE_ITEM, SELLER));
		assertNull(iCTkItemRateManager.getTkPlanItemRateByItemIdWithinOneMonth(ITEM, "stat-no-such-seller"));
		// The cancelled campaign is the newest but is skipped. The applying campaign, updated two
		// days back, wins over the passed one from three days back.
		assertEquals(Long.valueOf(93292), iCTkItemRateManager.getNoCancelTkPlanSellerBySellerNick(SELLER).getCampaignId());
	}
}
