/*
 * Stores and reads item score lists in the Redis cache using two slots per key, A and B, plus a
 * switch entry that names the live slot. saveItemScoreListToRedis writes the new list into the
 * slot the switch does not point at and then flips the switch. getItemScoreListFromRedis follows
 * the switch to the live slot, so readers keep getting the previous complete list until a write
 * finishes. A missing switch counts as A in both paths. getItemScoreListFromRedisSortNew reads
 * another namespace and key pattern with the same A default, and nothing here writes to it.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.cache.CacheManager;
import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.manager.ICItemScoreManager;
import com.cyrirex.item.model.ItemScore;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ICItemScoreManagerImpl implements ICItemScoreManager {

	private static final Log log = LogFactory.getLog(ICItemScoreManagerImpl.class);

	private static final String CACHE_NAMESPACE = "ScoreListNamespace";

	private static final String VERSION_SWITCH = "_SWITCH_VERSION";

	private static final String SWITCH_VERSION_A = "A";

	private static final String SWITCH_VERSION_B = "B";

	@Resource
	private CacheManager cacheManager;

	@Override
	public void saveItemScoreListToRedis(List<ItemScore> scoreList, String scoreKey) {
		if (CollectionUtils.isEmpty(scoreList)) {
			return;
		}
		if (StringUtils.isBlank(scoreKey)) {
			return;
		}
		// For scoreKey "cat1" the switch lives at "cat1_SWITCH_VERSION" and the slots at "cat1_A"
		// and "cat1_B". With no switch stored yet, the first save goes to "cat1_B" and sets the
		// switch to B.
		String switchKey = buildSwitchKey(scoreKey);
		String currentSwitch = (String) cacheManager.getRedisCache().get(CACHE_NAMESPACE, switchKey);
		if (StringUtils.isBlank(currentSwitch)) {
			currentSwitch = SWITCH_VERSION_A;
		}
		String anotherSwitch = SWITCH_VERSION_B;
		if (currentSwitch.equals(SWITCH_VERSION_B)) {
			anotherSwitch = SWITCH_VERSION_A;
		}
		String scoreListKey = buildScoreKey(scoreKey, anotherSwitch);
		try {
			log.error("saveItemScoreListToRedis for " + scoreKey + " size : " + (scoreList == null ? 0 : scoreList.size()));
			// The list is written before the switch, so the switch never names a slot that has not
			// been filled. If either put throws, the catch only logs, and a failed list write
			// leaves the switch on the old slot. The list put passes a TTL of 86400 seconds, while
			// the switch put passes none.
			cacheManager.getRedisCache().put(CACHE_NAMESPACE, scoreListKey, scoreList, 24 * 60 * 60);
			cacheManager.getRedisCache().put(CACHE_NAMESPACE, switchKey, anotherSwitch);
		} catch (Exception e) {
			log.error("saveItemScoreListNew...fail.." + scoreKey, e);
		}
	}

	private String buildSwitchKey(String scoreKey) {
		return new StringBuffer().append(scoreKey).append(VERSION_SWITCH).toString();
	}

	private String buildScoreKey(String scoreKey, String switchVersion) {
		return new StringBuffer().append(scoreKey).append("_").append(switchVersion).toString();
	}

	@Override
	public List<ItemScore> getItemScoreListFromRedis(String scoreKey) {
		if (StringUtils.isBlank(scoreKey)) {
			return null;
		}
		String switchKey = buildSwitchKey(scoreKey);
		String currentSwitch = (String) cacheManager.getRedisCache().get(CACHE_NAMESPACE, switchKey);
		if (StringUtils.isBlank(currentSwitch)) {
			currentSwitch = SWITCH_VERSION_A;
		}
		String scoreListKey = buildScoreKey(scoreKey, currentSwitch);
		long start = System.currentTimeMillis();
		@SuppressWarnings("unchecked")
		List<ItemScore> scoreList = (List<ItemScore>) cacheManager.getRedisCache().get(CACHE_NAMESPACE, scoreListKey);
		long end = System.currentTimeMillis();
		log.error("get score from redis for  " + scoreKey + ",result size :" + (scoreList == null ? 0 : scoreList.size())
				+ ",total cost " + (end - start) + " millseconds.");
		return scoreList;
	}

	@Override
	public List<TfbItemScore> getItemScoreListFromRedisSortNew(String sortCode) {
		// Unlike the other getters, sortCode is not checked for blank, and a null sortCode becomes
		// the text "null" in both keys.
		String switchKey = "item_score_version_siwtch_" + sortCode;
		String scoreKey = null;
		String currentSwitch = (String) cacheManager.getRedisCache().get("item_score_new", switchKey);
		if (StringUtils.isBlank(currentSwitch)) {
			currentSwitch = SWITCH_VERSION_A;
		}
		scoreKey = "item_score_key_" + sortCode + "_" + currentSwitch;
		long start = System.currentTimeMillis();
		@SuppressWarnings("unchecked")
		List<TfbItemScore> scores = (List<TfbItemScore>) cacheManager.getRedisCache().get("item_score_new", scoreKey);
		long end = System.currentTimeMillis();
		log.error("get score from redis for  " + scoreKey + ",result size :" + (scores == null ? 0 : scores.size())
				+ ",total cost " + (end - start) + " millseconds.");
		return scores;
	}
}
