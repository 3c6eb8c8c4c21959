/*
 * Saves and reads CJQ item score lists in Redis through ICItemScoreManager, under a key derived
 * from the category. Both methods build the key in the same way, so a list saved for a category is
 * read back for that same category.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.item.manager.ICCJQScoreManager;
import com.cyrirex.item.manager.ICItemScoreManager;
import com.cyrirex.item.model.ItemScore;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;

public class ICCJQScoreManagerImpl implements ICCJQScoreManager{
	
	@Resource
	private ICItemScoreManager iCItemScoreManager;
	
	private static final String SORT = "NEW_CJQ";
	private static final String ALL = "ALL";
	

	public void saveItemScoreList(List<ItemScore> scoreList, String category) {
	  String scoreKey = generateScoreKey(category);
	  iCItemScoreManager.saveItemScoreListToRedis(scoreList, scoreKey);
	}

	@Override
	public List<ItemScore> getItemScoreList(String category) {
		String scoreKey = generateScoreKey(category);
		return  iCItemScoreManager.getItemScoreListFromRedis(scoreKey);
	}
	
	/**
	 * A blank category or "0" maps to "NEW_CJQ_ALL"; any other value is appended as is, e.g. "16"
	 * gives "NEW_CJQ_16".
	 */
	private String generateScoreKey(String category){
		String scoreKey = null;
		if(StringUtils.isBlank(category)||"0".equals(category)){
			scoreKey = SORT+"_"+ALL;
		}else{
		    scoreKey = SORT+"_"+category;
		}
		return scoreKey;
	}
}
