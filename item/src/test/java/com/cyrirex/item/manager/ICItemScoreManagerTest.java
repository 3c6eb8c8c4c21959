/*
 * Checks how the injected score managers store and read item score lists in a Redis cache. Score
 * lists go to one of two slots, A and B, and a switch key names the slot that readers use. The
 * tests read that switch and the slots directly, to see which slot each save filled. The category
 * score lists of the second manager, and the slot-switched new-sort lists, are checked the same
 * way.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrirex.cache.CacheManager;
import com.cyrirex.cache.RedisCache;
import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.model.ItemScore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/** Score lists in Redis; keys start with "cpn73". */
public class ICItemScoreManagerTest extends ItemCenterTestBase {

	@Resource
	private ICItemScoreManager iCItemScoreManager;
	@Resource
	private ICCJQScoreManager iCCJQScoreManager;
	@Resource
	private CacheManager cacheManager;

	/**
	 * Builds ItemScore objects in the given order, each scored with its own position (0.0, 1.0,
	 * ...), so tests can compare lists by id order alone.
	 */
	private static List<ItemScore> scores(long... itemIds) {
		List<ItemScore> list = new ArrayList<ItemScore>();
		for (long id : itemIds) {
			list.add(new ItemScore(id, (double) list.size()));
		}
		return list;
	}

	private static List<Long> ids(List<ItemScore> scores) {
		List<Long> ids = new ArrayList<Long>();
		for (ItemScore score : scores) {
			ids.add(score.getTbItemId());
		}
		return ids;
	}

	@Test
	public void eachSaveGoesToTheIdleSlotAndFlipsTheSwitch() {
		// Removing the switch key starts from a state where nothing has been saved, so the read
		// before any save gives null.
		RedisCache redis = cacheManager.getRedisCache();
		redis.remove("ScoreListNamespace", "cpn73-s_SWITCH_VERSION");
		assertNull(iCItemScoreManager.getItemScoreListFromRedis("cpn73-s"));

		// The first save fills slot B and sets the switch to B, and reads follow the switch.
		iCItemScoreManager.saveItemScoreListToRedis(scores(1, 2), "cpn73-s");
		assertEquals("B", redis.get("ScoreListNamespace", "cpn73-s_SWITCH_VERSION"));
		assertEquals(Arrays.asList(1L, 2L), ids(iCItemScoreManager.getItemScoreListFromRedis("cpn73-s")));

		// The second save goes to the idle slot A and flips the switch back, while slot B keeps
		// the previous list, which is read directly below.
		iCItemScoreManager.saveItemScoreListToRedis(scores(3), "cpn73-s");
		assertEquals("A", redis.get("ScoreListNamespace", "cpn73-s_SWITCH_VERSION"));
		assertEquals(Arrays.asList(3L), ids(iCItemScoreManager.getItemScoreListFromRedis("cpn73-s")));
		@SuppressWarnings("unchecked")
		List<ItemScore> idle = (List<ItemScore>) redis.get("ScoreListNamespace", "cpn73-s_B");
		assertEquals(Arrays.asList(1L, 2L), ids(idle));

		// An empty list does not replace what readers see: the read still gives [3], and the next
		// non-empty save still becomes visible.
		iCItemScoreManager.saveItemScoreListToRedis(Collections.<ItemScore>emptyList(), "cpn73-s");
		assertEquals(Arrays.asList(3L), ids(iCItemScoreManager.getItemScoreListFromRedis("cpn73-s")));
		iCItemScoreManager.saveItemScoreListToRedis(scores(4, 5), "cpn73-s");
		assertEquals(Arrays.asList(4L, 5L), ids(iCItemScoreManager.getItemScoreListFromRedis("cpn73-s")));
	}

	@Test
	public void cjqScoresAreKeptPerCategoryWithZeroAndBlankMeaningAll() {
		// Category "0" holds the all-categories list; reading with "" gives the same list, which
		// is also stored under the item manager's "NEW_CJQ_ALL" name. Category 7398 was never
		// saved and reads as null.
		iCCJQScoreManager.saveItemScoreList(scores(7, 8), "7399");
		iCCJQScoreManager.saveItemScoreList(scores(9), "0");
		assertEquals(Arrays.asList(7L, 8L), ids(iCCJQScoreManager.getItemScoreList("7399")));
		assertEquals(Arrays.asList(9L), ids(iCCJQScoreManager.getItemScoreList("")));
		assertEquals(Arrays.asList(9L), ids(iCItemScoreManager.getItemScoreListFromRedis("NEW_CJQ_ALL")));
		assertNull(iCCJQScoreManager.getItemScoreList("7398"));
	}

	@Test
	public void newSortScoresAreReadFromTheSlotTheSwitchNames() {
		RedisCache redis = cacheManager.getRedisCache();
		// Both slots are filled by hand under the "item_score_new" namespace. With the switch key
		// "item_score_version_siwtch_cpn73" removed, the read gives slot A (item 11); setting the
		// switch to "B" makes the same call return slot B's item 22.
		List<TfbItemScore> a = Arrays.asList(new TfbItemScore(1, 11L, 0, 1d, null, null));
		List<TfbItemScore> b = Arrays.asList(new TfbItemScore(2, 22L, 0, 1d, null, null));
		redis.put("item_score_new", "item_score_key_cpn73_A", new ArrayList<TfbItemScore>(a));
		redis.put("item_score_new", "item_score_key_cpn73_B", new ArrayList<TfbItemScore>(b));
		redis.remove("item_score_new", "item_score_version_siwtch_cpn73");
		assertEquals(Long.valueOf(11), iCItemScoreManager.getItemScoreListFromRedisSortNew("cpn73").get(0).getTbItemId());
		redis.put("item_score_new", "item_score_version_siwtch_cpn73", "B");
		assertEquals(Long.valueOf(22), iCItemScoreManager.getItemScoreListFromRedisSortNew("cpn73").get(0).getTbItemId());
	}
}
