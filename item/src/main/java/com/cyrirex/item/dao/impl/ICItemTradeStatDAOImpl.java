/*
 * Stores and ranks ItemTradeStat rows through named GenericDAO statements.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICItemTradeStatDAO;
import com.cyrirex.item.domain.ItemTradeStat;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ICItemTradeStatDAOImpl extends GenericDAO<ItemTradeStat> implements ICItemTradeStatDAO {
    
    public ItemTradeStat selectItemTradeStatByItemIdAndDay(long itemId, Date day) {

        return null;
    }

    public Long insertItemTradeStat(ItemTradeStat itemTradeStat) {
        // The generated key is cast to Long and returned boxed, so a null key reaches the caller
        // unchanged.
        return (Long) super.insert("insertItemTradeStat", itemTradeStat);
    }

    public List<ItemTradeStat> selectTopItemTradeStat(long categoryId,long promCategoryCode,long bmCategory,Date startTime, Date endTime, int size) {
        // Every argument goes into the map even when it is zero or null, so no filtering happens
        // on the Java side; six entries stay within the resize threshold of 6 that capacity 8 gets
        // at the default 0.75 load factor.
        Map<String, Object> params = new HashMap<String, Object>(8);
        params.put("categoryId", categoryId);
        params.put("promCategoryCode",promCategoryCode);
        params.put("bmCategory", bmCategory);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("size", size);
        return super.selectList("selectTopItemTradeStat", params);
    }
}
