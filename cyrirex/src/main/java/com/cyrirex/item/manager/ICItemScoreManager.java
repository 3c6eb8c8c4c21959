package com.cyrirex.item.manager;

import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.model.ItemScore;

import java.util.List;

public interface ICItemScoreManager {

	public void saveItemScoreListToRedis(List<ItemScore> itemScore, String TaskId);
	
	public List<ItemScore> getItemScoreListFromRedis(String TaskId);

	/**
	 * This uses the same TaskId lookup but returns TfbItemScore instead of ItemScore.
	 */
	public List<TfbItemScore> getItemScoreListFromRedisSortNew(String TaskId);

}
