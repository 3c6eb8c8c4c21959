/*
 * Reads and writes ItemTF8 rows by handing named mapped statements and parameter maps to the
 * GenericDAO helpers, keeping no state of its own beyond the injected rate manager. Most methods
 * are a single call, and lookups with several arguments first pack them into a small HashMap under
 * the keys the statements read. Two existence checks also pull the current gaofan rate from
 * ICTf8RateConfigManager at call time. insertItemTF8 rejects an inverted time window before
 * anything is written.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICItemTF8DAO;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.exception.ItemTF8InvalidTimeException;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.item.query.ItemTF8QueryParam;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

public class ICItemTF8DAOImpl extends GenericDAO<ItemTF8> implements ICItemTF8DAO {

	/**
	 * Injected by Spring and used only by the two high-fanli existence checks, which throw a
	 * NullPointerException if it was never wired.
	 */
	@Autowired
	private ICTf8RateConfigManager iCTf8RateConfigManager;

    @Override
    public ItemTF8 selectActiveItemTF8WithTime(long itemId, Date time) {
        // Capacity 4 with load factor 1 gives a resize threshold of 4, so the two entries added
        // here never cause a rehash; the maps sized 8 further down hold three or four keys the
        // same way.
        Map<String, Object> params = new HashMap<String, Object>(4, 1);
        params.put("itemId", itemId);
        params.put("time", time);
        return super.selectOne("getActiveItemTF8WithTime", params);
    }

    @Override
    public ItemTF8 selectCurrentActiveItemTF8ByItemId(long itemId) {
        return super.selectOne("getCurrentActiveItemTF8ByItemId", itemId);
    }

    @Override
	public ItemTF8 selectItemTF8ById(long id) {
		return super.selectOne("getItemTF8ById", id);
	}
    
    @Override
    public Set<Long> selectCurrentActiveItemIds() {
        // The HashSet drops any duplicate ids the statement returns and gives callers
        // constant-time membership checks, but the row order is lost.
        Set<Long> set = new HashSet<Long>();
        // The raw template call needs the full statement id, so the short name goes through
        // getWholeSqlId here, while the selectOne and selectList helpers take the short name
        // directly.
        List<Long> ids = super.getSqlMapClientTemplate().queryForList(this
                .getWholeSqlId("getCurrentActiveItemIds"));
        set.addAll(ids);
        return set;
    }

    @Override
    public long insertItemTF8(ItemTF8 itemTF8) {
        Date start = itemTF8.getStart();
        Date end = itemTF8.getEnd();
        // The window is checked only when both ends are present, so an open-ended start or end is
        // stored as given; a start equal to the end passes because Date.after is strict.
        if (start != null && end != null) {
            if (start.after(end)) {
                throw new ItemTF8InvalidTimeException();
            }
        }
        // The key returned by insert is unboxed to long, so the statement must yield a non-null
        // Long.
        return (Long)super.insert("insertItemTF8", itemTF8);      
    }

    @Override
    public List<ItemTF8> select100ActivityItemTF8ForRandom(long categoryId) {
    	return super.selectList("get100ActivityItemTF8ForRandom", categoryId);
    }

    @Override
    public boolean existsLastUnShelveItemWithin7days(long itemId) {
        return super.exists("existsLastUnShelveItemWithin7days", itemId);
    }

    @Override
    public ItemTF8 selectLastestItemTF8ByCategoryIdAndItemId(long categoryId, long itemId) {
        Map<String, Object> params = new HashMap<String, Object>(4, 1);
        params.put("categoryId", categoryId);
        params.put("itemId", itemId);
        return selectOne("getLastestItemTF8ByCategoryIdAndItemId", params);
    }

    @Override
    public List<ItemTF8> selectRandomItemTF8ByCategoryIdAndBmCategory(long promCategoryCode, long bmCategory, int size) {
        Map<String, Object> params = new HashMap<String, Object>(8, 1);
        params.put("promCategoryCode", promCategoryCode);
        params.put("bmCategory", bmCategory);
        params.put("size", size);
        return selectList("getRandomItemTF8ByCategoryIdAndBmCategory", params);
    }

    @Override
    public boolean existItemTF8WithTimePeriod(long itemId, Date startTime, Date endTime) {
        Map<String, Object> params = new HashMap<String, Object>(8, 1);
        params.put("itemId", itemId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return exists("existItemTF8WithTimePeriod", params);
    }

    @Override
    public boolean existHighFanlliItemTF8WithTimePeriod(long itemId, Date startTime, Date endTime) {
    	Map<String, Object> params = new HashMap<String, Object>(8, 1);
        params.put("itemId", itemId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // The threshold rate is read fresh on every call, so the answer follows whatever rate
        // config is current at that moment rather than a value fixed when this DAO was built.
        params.put("gaofanRate", iCTf8RateConfigManager.getCurrentGaoFanTf8Rate());
        return exists("existHighFanlliItemTF8WithTimePeriod", params);
	}

	@Override
    public  boolean existPresaleHighFanliItemTF8(long itemId){
        Map<String, Object> params = new HashMap<String, Object>(8, 1);
        params.put("itemId", itemId);
        // This uses the same rate lookup as the time-window check but sends no start or end keys,
        // so only the item id and the rate constrain the presale statement.
        params.put("gaofanRate", iCTf8RateConfigManager.getCurrentGaoFanTf8Rate());
        return exists("existPresaleHighFanlliItemTF8", params);
    }

    @Override
    public ItemTF8 selectSpecifiedItemTF8(long categoryId, long subCategoryId, long itemId){
        Map<String, Object> params = new HashMap<String, Object>(8, 1);
        params.put("itemId", itemId);
        params.put("subCategoryId", subCategoryId);
        params.put("categoryId", categoryId);
        return selectOne("getSpecifiedItemTF8", params);
    }

    @Override
    public List<ItemTF8> selectCurrentConflictItems(){
        return selectList("selectCurrentConflictItems");
    }

    @Override
    public List<ItemTF8> selectCurrentTopedItems(long promCategoryCode) {
        Map<String, Object> params = new HashMap<String, Object>(8, 1);
        params.put("promCategoryCode", promCategoryCode);
        return selectList("selectCurrentTopedItems", params);
    }

	@Override
	public void updateItemTF8(ItemTF8 itemTF8) {
		super.update("updateItemTF8", itemTF8);
		
	}

    @Override
    public List<ItemTF8> selectActiveItemTF8ByPromCategoryCode(ItemTF8QueryParam param) {
        // Each select/count pair below feeds the same toMapParam() map to two statements, so a
        // page of rows and its total come from one query object; a null param fails before any
        // statement runs.
        return selectList("selectActiveItemTF8ByPromCategoryCode",param.toMapParam());
    }

    @Override
    public int countActiveItemTF8ByPromCategoryCode(ItemTF8QueryParam param) {
    	return count("countActiveItemTF8ByPromCategoryCode", param.toMapParam());
    }

    @Override
    public List<ItemTF8> selectNotActiveYetItemTF8ByPromCategoryCode(ItemTF8QueryParam param) {
        return selectList("selectNotActiveYetItemTF8ByPromCategoryCode",param.toMapParam());
    }

    @Override
    public int countNotActiveYetItemTF8ByPromCategoryCode(ItemTF8QueryParam param) {
        return count("countNotActiveYetItemTF8ByPromCategoryCode", param.toMapParam());
    }
    
    @Override
    public List<ItemTF8> selectOutOfDateItemTF8ByPromCategoryCode(ItemTF8QueryParam param) {
        return selectList("selectOutOfDateItemTF8ByPromCategoryCode",param.toMapParam());
    }

    @Override
    public int countOutOfDateItemTF8ByPromCategoryCode(ItemTF8QueryParam param) {
        return count("countOutOfDateItemTF8ByPromCategoryCode", param.toMapParam());
    }

    @Override
    public List<ItemTF8> selectItemTF8ByItemId(long itemId) {
        return selectList("selectItemTF8ByItemId",itemId);
    }

    @Override
    public List<ItemTF8> selectItemTF8ForNewestSort(ItemTF8QueryParam param) {
        return super.selectList("selectItemTF8ForNewestSort", param.toMapParam());
    }
    
    @Override
	public boolean existsActiveHighFanliItemTF8BySellerNick(String sellerNick) {
		return super.exists("existsActiveHighFanliItemTF8BySellerNick", sellerNick);
	}

	@Override
	public Set<Long> getWillOfflineInOneDayItemIds() {
		 Set<Long> set = new HashSet<Long>();
	        // These are the same set-building steps as in selectCurrentActiveItemIds, applied to a
	        // different statement.
	        List<Long> ids = super.getSqlMapClientTemplate().queryForList(this
	                .getWholeSqlId("getWillOfflineInOneDayItemIds"));
	        set.addAll(ids);
	        return set;
	}
	
	@Override
	public List<ItemTF8> queryHighRateItem4Xuanpin(){
		return selectList("queryHighRateItem4Xuanpin");
	}
}
