/*
 * Checks hourly item sales statistics, which are kept in one table per month named
 * item_stat_yyyy_MM and created from item_stat. Before each test the month tables for the covered
 * range are created and the test item's rows are cleared; after each test those tables are
 * dropped. Rows are inserted straight through JDBC into the month table of their date. They are
 * then read back through the manager to check single-hour lookups, day totals, sums over ranges
 * that cross several month tables, and the sum over a TF8 schedule.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.ItemStat;
import com.cyrirex.item.domain.ItemTF8;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ICItemStatManagerTest extends ItemCenterTestBase {

	private static final long ITEM = 932900001L;

	// the month tables used: 2025_11 .. 2026_12
	private static final String[] MONTHS = new String[14];
	static {
		// Month index m counts from November 2025 (m = 10): i = 0 gives "2025_11", i = 2 gives m =
		// 12 and "2026_01", and i = 13 gives m = 23 and "2026_12". The 14 names therefore cover
		// every month that rangeRows touches.
		for (int i = 0; i < MONTHS.length; i++) {
			int m = 10 + i;
			MONTHS[i] = String.format("%d_%02d", 2025 + m / 12, m % 12 + 1);
		}
	}

	@Resource
	private ICItemStatManager iCItemStatManager;

	@Before
	public void createMonthTables() {
		for (String month : MONTHS) {
			// LIKE copies item_stat's structure, so a table left from an earlier run is reused
			// after its rows for ITEM are deleted.
			jdbc.execute("CREATE TABLE IF NOT EXISTS item_stat_" + month + " LIKE item_stat");
			jdbc.update("DELETE FROM item_stat_" + month + " WHERE tb_item_id = ?", ITEM);
		}
		jdbc.update("DELETE FROM item_tf8 WHERE tb_item_id = ?", ITEM);
	}

	@After
	public void dropMonthTables() {
		for (String month : MONTHS) {
			jdbc.execute("DROP TABLE IF EXISTS item_stat_" + month);
		}
		jdbc.update("DELETE FROM item_tf8 WHERE tb_item_id = ?", ITEM);
	}

	private static Date at(String time) throws Exception {
		// Parses to the hour in the default time zone, so minutes and seconds are zero.
		return new SimpleDateFormat("yyyy-MM-dd HH").parse(time);
	}

	private void sales(String dayHour, int businessType, int num) throws Exception {
		Date d = at(dayHour);
		// Writes into the month table named by the date, with DATE and HOUR taken from the same
		// value, bypassing the manager so reads are checked against known rows.
		jdbc.update("INSERT INTO item_stat_" + new SimpleDateFormat("yyyy_MM").format(d)
				+ " (tb_item_id, date, hour, business_type, num) VALUES (?, DATE(?), HOUR(?), ?, ?)",
				ITEM, d, d, businessType, num);
	}

	@Test
	public void salesOfAnHourAreAddedUpdatedAndRead() throws Exception {
		// the first row of a month creates the month's table
		jdbc.execute("DROP TABLE item_stat_2026_01");
		ItemStat stat = new ItemStat();
		stat.setTbItemId(ITEM);
		stat.setDate(at("2026-01-15 18"));
		stat.setHour(10);
		stat.setBusinessType(1);
		stat.setNum(3);
		// The stat's own hour field (10) is what is stored, not the Date's hour (18): the query
		// below asks with a Date at hour 20 on the same day and still finds it.
		assertNotNull(iCItemStatManager.addItemStat(stat));
		assertEquals(Integer.valueOf(3), iCItemStatManager.queryItemStat(ITEM, at("2026-01-15 20"), 10, 1).getNum());

		// updateItemSales replaces the count: 3 becomes 7, not 10.
		iCItemStatManager.updateItemSales(ITEM, at("2026-01-15 22"), 10, 1, 7);
		sales("2026-01-15 11", 2, 5);
		sales("2026-01-16 10", 1, 100);
		assertEquals(Integer.valueOf(7), iCItemStatManager.queryItemStat(ITEM, at("2026-01-15 00"), 10, 1).getNum());
		// The day total for business type 1 on the 15th is 7, and the 100 sold on the 16th is left
		// out. With a null type, the type-2 row of that day is added: 7 + 5 = 12.
		assertEquals(Integer.valueOf(7), iCItemStatManager.getItemStatByDate(ITEM, at("2026-01-15 09"), 1));
		assertEquals(Integer.valueOf(12), iCItemStatManager.getItemStatByDate(ITEM, at("2026-01-15 09"), null));
	}

	/** Powers of ten, so a wrong sum shows which rows it took. */
	private void rangeRows() throws Exception {
		sales("2025-11-20 05", 1, 1);
		sales("2025-12-10 08", 1, 10);
		sales("2025-12-10 09", 1, 100);
		sales("2026-01-31 23", 1, 1000);
		sales("2026-02-01 00", 1, 10000);
		sales("2026-06-15 12", 1, 100000);
		sales("2026-12-05 06", 1, 1000000);
		sales("2026-12-05 07", 1, 10000000);
		sales("2026-01-05 00", 2, 3);
	}

	private int sum(String from, String to) throws Exception {
		Date f = at(from), t = at(to);
		// The hour arguments come from the Dates themselves through the deprecated getHours, in
		// the default time zone.
		return iCItemStatManager.getItemStatSumByTimeAndTbItemId(f, f.getHours(), t, t.getHours(), ITEM, 1);
	}

	@Test
	public void rangeSumsReadEveryMonthTableOfTheRange() throws Exception {
		rangeRows();
		// Both ends are inclusive to the hour. From 2025-12-10 09, the 10 sold at 08 is excluded,
		// while the 100 at 09 and the 1000 at 2026-01-31 23 are counted, giving 1100. Extending to
		// 2026-02-01 00 adds 10000 from the February table.
		assertEquals(1100, sum("2025-12-10 09", "2026-01-31 23"));
		assertEquals(11100, sum("2025-12-10 09", "2026-02-01 00"));
		// ends with the same month number a year apart
		assertEquals(1111100, sum("2025-12-10 09", "2026-12-05 06"));
		// passes the end's month number a year early
		assertEquals(1111111, sum("2025-11-20 00", "2026-12-05 06"));
		// A null business type also takes the type-2 row of 2026-01-05: 1100 + 3 = 1103. A range
		// with no rows gives 0 rather than null.
		assertEquals(Integer.valueOf(1103), iCItemStatManager.getItemStatSumByTimeAndTbItemId(
				at("2025-12-10 09"), 9, at("2026-01-31 23"), 23, ITEM, null));
		assertEquals(Integer.valueOf(0), iCItemStatManager.getItemStatSumByTimeAndTbItemId(
				at("2026-03-01 00"), 0, at("2026-05-31 00"), 23, ITEM, 1));
		// A start after the end is rejected with IllegalArgumentException instead of summing to 0.
		try {
			sum("2026-01-02 00", "2026-01-01 00");
			fail("start after end");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void onSaleSumStartsAtTheOriginalScheduleWhenThereIsOne() throws Exception {
		rangeRows();
		// The original schedule starts at 2025-12-10 09, and its id is read back as the item's
		// highest item_tf8 id.
		jdbc.update("INSERT INTO item_tf8 (tb_item_id, start_time, end_time) VALUES (?, ?, ?)",
				ITEM, at("2025-12-10 09"), at("2026-01-10 00"));
		long originalId = jdbc.queryForLong("SELECT MAX(id) FROM item_tf8 WHERE tb_item_id = ?", ITEM);
		ItemTF8 tf8 = new ItemTF8();
		tf8.setTbItemId(ITEM);
		// The schedule runs from 20:30 on 2026-01-31 to 00:30 on 2026-02-01. Taken alone it sums
		// 1000 (hour 23) + 10000 (hour 00) = 11000, so the hour 00 row at the end counts.
		tf8.setStart(new Date(at("2026-01-31 20").getTime() + 1800000));
		tf8.setEnd(new Date(at("2026-02-01 00").getTime() + 1800000));
		assertEquals(Integer.valueOf(11000), iCItemStatManager.getItemSalesSumByTbItemIdOnSale(tf8, 1));
		// With originalId set, the sum starts at the original's start: it adds the 100 of
		// 2025-12-10 09 but not the 10 of hour 08, giving 11100.
		tf8.setOriginalId(originalId);
		assertEquals(Integer.valueOf(11100), iCItemStatManager.getItemSalesSumByTbItemIdOnSale(tf8, 1));
		// A schedule without a start is rejected even though it carries an original id.
		tf8.setStart(null);
		try {
			iCItemStatManager.getItemSalesSumByTbItemIdOnSale(tf8, 1);
			fail("no start");
		} catch (IllegalArgumentException expected) {
		}
	}
}
