package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.common.local.ICJdCategoryRateConfig;
import com.cyrirex.item.domain.jd.JDItem;

import java.sql.Timestamp;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Skus come from the JD catalogue of the stand-in client, rates from test-data.sql, loaded at
 * context start. Rates are 0.7 of the stored 1/10000 value, to two decimals.
 */
public class ICJdItemManagerTest extends ItemCenterTestBase {

	private static final float EPS = 1e-6f;

	@Resource
	private ICJdItemManager iCJdItemManager;

	@Resource
	private ICJdCategoryRateConfig iCJdCategoryRateConfig;

	@Test
	public void jdSkuGivesItsInfoAndTheRatesOfItsThreeLevels() {
		JDItem item = iCJdItemManager.queryJDItemBySkuIdFromCache(1856581L);
		assertEquals(1856581L, item.getSkuId());
		assertEquals("Split Air Conditioner 1.5HP Inverter", item.getTitle());
		assertEquals(2999f, item.getPrice(), EPS);
		assertFalse(item.isDelete());
		assertFalse(item.isPOP());
		assertEquals("737;794;870", item.getCategory());
		assertEquals(0.06f, item.getFlCateRate(), EPS);
		assertEquals(0.03f, item.getSlCateRate(), EPS);
		assertEquals(0.09f, item.getTlCateRate(), EPS);
	}

	@Test
	public void popSkuUsesTheRatesOfType1() {
		JDItem item = iCJdItemManager.queryJDItemBySkuIdFromCache(10023456789L);
		assertTrue(item.isPOP());
		assertEquals(0.12f, item.getTlCateRate(), EPS);
		assertEquals(0f, item.getFlCateRate(), EPS);
	}

	@Test
	public void withdrawnOrOffStateSkuIsMarkedDeleted() {
		assertTrue(iCJdItemManager.queryJDItemBySkuIdFromCache(3133857L).isDelete());
		assertTrue(iCJdItemManager.queryJDItemBySkuIdFromCache(5089253L).isDelete());
	}

	@Test
	public void futureRateIsUsedOnceItHasStarted() throws Exception {
		// Category 1585 changes rate at a whole second ahead: the rate in force ends and a new one
		// starts. The rates are reloaded until a load ends before the change, so the new rate is
		// held as a future one.
		long change;
		long margin = 2;
		do {
			jdbc.update("DELETE FROM jd_category_rate WHERE cat_id = 1585");
			change = (System.currentTimeMillis() / 1000 + margin) * 1000;
			insertRate(300, Timestamp.valueOf("2020-01-01 00:00:00"), new Timestamp(change));
			insertRate(900, new Timestamp(change), Timestamp.valueOf("2099-01-01 00:00:00"));
			iCJdCategoryRateConfig.refresh();
			margin *= 2;
		} while (System.currentTimeMillis() >= change);
		Thread.sleep(Math.max(0, change - System.currentTimeMillis()) + 10);
		// the rate that ended gives 0.02
		assertEquals(0.06f, iCJdItemManager.queryJDItemBySkuIdFromCache(4335139L).getSlCateRate(), EPS);
		jdbc.update("DELETE FROM jd_category_rate WHERE cat_id = 1585");
	}

	private void insertRate(long rate, Timestamp start, Timestamp end) {
		jdbc.update("INSERT INTO jd_category_rate (type, cat_id, rate, start_time, end_time) VALUES (0, 1585, ?, ?, ?)",
				rate, start, end);
	}

	@Test
	public void unknownSkuGivesNull() {
		assertNull(iCJdItemManager.queryJDItemBySkuIdFromCache(9250009L));
	}
}
