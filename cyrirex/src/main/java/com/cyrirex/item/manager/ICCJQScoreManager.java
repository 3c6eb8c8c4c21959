package com.cyrirex.item.manager;

import com.cyrirex.item.model.ItemScore;

import java.util.List;

public interface ICCJQScoreManager {

    /**
     * Scores are written and read back as a whole list for one category, not item by item.
     */
    public void saveItemScoreList(List<ItemScore> scoreList, String category);

    public List<ItemScore> getItemScoreList(String category);

}
