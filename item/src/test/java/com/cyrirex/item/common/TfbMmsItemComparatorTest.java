/*
 * Pins the orderings of TfbMmsItemComparator. Each test builds TbItemView objects with view and
 * sorts a copy with a comparator made over the shared scores map and one pair of boolean flags. It
 * then compares the resulting item id sequence.
 */
package com.cyrirex.item.common;

import static org.junit.Assert.assertEquals;

import com.cyrirex.item.model.TbItemView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TfbMmsItemComparatorTest {

	private static final String CRAWLED = "\u722c\u866b\u9009\u54c1";

	/**
	 * Item id to score. JUnit builds a fresh test instance per test method, so scores never carry
	 * over between tests.
	 */
	private final Map<Long, Double> scores = new HashMap<Long, Double>();

	private TbItemView view(long id, String type, String start, Double score) throws Exception {
		TbItemView view = new TbItemView();
		view.setTbItemId(id);
		view.setCorporateType(type);
		view.setStartTime(start == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(start));
		// An unscored item gets no entry; in the first test, item 4, which has none, sorts after
		// the items scored 1.0.
		if (score != null) {
			scores.put(id, score);
		}
		return view;
	}

	private static List<Long> sorted(List<TbItemView> views, TfbMmsItemComparator comparator) {
		// Copying keeps views in its built order, so a second sort in the same test starts from
		// the same input.
		List<TbItemView> copy = new ArrayList<TbItemView>(views);
		Collections.sort(copy, comparator);
		List<Long> ids = new ArrayList<Long>();
		for (TbItemView view : copy) {
			ids.add(view.getTbItemId());
		}
		return ids;
	}

	@Test
	public void hotAndNewOrderByScoreWithCrawledItemsLast() throws Exception {
		List<TbItemView> views = Arrays.asList(view(1, null, "2024-05-02 10:00", 1d), view(2, null, "2024-05-01 10:00", 1d),
				view(3, CRAWLED, "2024-05-03 10:00", 0.5), view(4, null, "2024-04-01 10:00", null),
				view(5, null, "2024-05-04 10:00", 0.8));
		assertEquals(Arrays.asList(5L, 1L, 2L, 4L, 3L), sorted(views, new TfbMmsItemComparator(scores, false, false)));
		// equal scores: earlier start first
		assertEquals(Arrays.asList(5L, 2L, 1L, 4L, 3L), sorted(views, new TfbMmsItemComparator(scores, true, false)));
	}

	@Test
	public void newCategoryOrderIsDayThenScoreThenTypeThenTime() throws Exception {
		List<TbItemView> views = Arrays.asList(view(1, "\u5546\u5bb6", "2024-05-10 10:00", 2d),
				view(2, "\u5546\u5bb6", "2024-05-10 09:00", 1d), view(3, "\u5546\u5bb6", "2024-05-09 10:00", 0.1),
				view(4, "\u5408\u4f5c", "2024-05-10 08:00", null), view(5, null, "2024-05-10 11:00", null),
				view(6, CRAWLED, "2024-05-10 12:00", 0d), view(7, "\u5408\u4f5c", "2024-05-10 09:30", null));
		// Traced: item 3 starts a day before the rest, so it follows every later-day item despite
		// its 0.1 score. Within the later day, 2 (1.0) precedes 1 (2.0). Then come the unscored 7
		// and 4, which share a type, with the later start first, then 5 with no type. The crawled
		// 6 is last.
		assertEquals(Arrays.asList(2L, 1L, 7L, 4L, 5L, 3L, 6L), sorted(views, new TfbMmsItemComparator(scores, true, true)));
	}

	@Test
	public void itemsWithoutStartTimeAreSortedToo() throws Exception {
		List<TbItemView> views = Arrays.asList(view(1, null, "2024-05-02 10:00", null), view(2, null, null, null),
				view(3, null, "2024-05-01 10:00", 0.5));
		// equal default scores: a missing start counts as the earliest
		assertEquals(Arrays.asList(3L, 2L, 1L), sorted(views, new TfbMmsItemComparator(scores, true, false)));
		// no start and no creation time on both: a tie
		assertEquals(0, new TfbMmsItemComparator(scores, true, true).compare(views.get(1), view(4, null, null, null)));
	}
}
