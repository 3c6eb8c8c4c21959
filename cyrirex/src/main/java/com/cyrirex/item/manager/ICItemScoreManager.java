package com.cyrirex.item.manager;

import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.model.ItemScore;

import java.util.List;

public interface ICItemScoreManager {

	public void saveItemScoreListToRedis(List<ItemScore> scoreList, String scoreKey);
	
	public List<ItemScore> getItemScoreListFromRedis(String scoreKey);

	/**
	 * This looks up by sortCode and returns TfbItemScore instead of ItemScore.
	 */
	public List<TfbItemScore> getItemScoreListFromRedisSortNew(String sortCode);

}
