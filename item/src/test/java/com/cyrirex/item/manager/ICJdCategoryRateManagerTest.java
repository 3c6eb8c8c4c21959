/*
 * Tests that the JD category rate manager refuses a rate overlapping the one in force for the same
 * type and category, but accepts a rate that starts after that one ends. It also checks that the
 * count of rates in force grows only for rates whose span covers now. Rows of the test category
 * are deleted before and after the test.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;

import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.jd.JdCategoryRate;

import java.util.Date;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Test;

public class ICJdCategoryRateManagerTest extends ItemCenterTestBase {

	/**
	 * Category id used only by this test, so the delete by cat_id touches no other data.
	 */
	private static final long CAT_ID = 9250001L;
	/**
	 * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000, computed as long because of 24L.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	@Resource
	private ICJdCategoryRateManager iCJdCategoryRateManager;

	@After
	public void deleteRates() {
		jdbc.update("DELETE FROM jd_category_rate WHERE cat_id = ?", CAT_ID);
	}

	@Test
	public void rateIsInsertedWhenNoneIsInForceOrItStartsAfterTheCurrentOneEnds() {
		// Clears rows left by an interrupted earlier run, so inForce counts only other categories'
		// rates.
		deleteRates();
		int inForce = iCJdCategoryRateManager.selectEffectiveListNum();
		long now = System.currentTimeMillis();
		// Spans now - 1 day to now + 1 day, so it is in force and the count rises by one.
		assertEquals(1, iCJdCategoryRateManager.insertOneEffectiveRate(rate(0, now - DAY, now + DAY)));
		assertEquals(inForce + 1, iCJdCategoryRateManager.selectEffectiveListNum());
		// overlaps the rate in force
		assertEquals(0, iCJdCategoryRateManager.insertOneEffectiveRate(rate(0, now + DAY / 2, now + 3 * DAY)));
		// Starts at now + 2 days, after the first rate ends at now + 1 day, so it is accepted; it
		// is not yet in force, so the count is not checked here.
		assertEquals(1, iCJdCategoryRateManager.insertOneEffectiveRate(rate(0, now + 2 * DAY, now + 3 * DAY)));
		// the other type has none in force
		assertEquals(1, iCJdCategoryRateManager.insertOneEffectiveRate(rate(1, now - DAY, now + DAY)));
		// Two more than before: the type 0 rate and the type 1 rate now in force; the future type
		// 0 rate is not counted.
		assertEquals(inForce + 2, iCJdCategoryRateManager.selectEffectiveListNum());
		// Two type 0 rows and one type 1 row; the refused overlapping rate left no row.
		assertEquals(3, jdbc.queryForInt("SELECT COUNT(*) FROM jd_category_rate WHERE cat_id = ?", CAT_ID));
	}

	/**
	 * Every rate built here has the value 500 and the test category; only type and span vary.
	 */
	private static JdCategoryRate rate(long type, long start, long end) {
		JdCategoryRate rate = new JdCategoryRate();
		rate.setType(type);
		rate.setCatId(CAT_ID);
		rate.setRate(500L);
		rate.setStartTime(new Date(start));
		rate.setEndTime(new Date(end));
		return rate;
	}
}
