/*
 * Reads and saves TkItemRateDetail rows whose table is chosen per item. Each read builds a map
 * with the item id, a date value, and a tableNumber taken from a scratch TkItemRateDetail. This
 * keeps all three reads on the one rule in getTableSuffix.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICTkItemRateDetailDAO;
import com.cyrirex.item.domain.TkItemRateDetail;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ICTkItemRateDetailDAOImpl extends GenericDAO<TkItemRateDetail> implements ICTkItemRateDetailDAO{
	
	@Override
	public TkItemRateDetail getTkItemRateDetailByItemIdAndUpdated(long itemId,
			Date updated) {
		
        // At the default 0.75 load factor, capacity 8 gives a threshold of 6, so these three or
        // four keys fit without a rehash.
        Map<String, Object> params = new HashMap<String, Object>(8);
        params.put("itemId", itemId);
        params.put("updated", updated);
		// the table suffix is derived from the item id
		TkItemRateDetail itemRate = new TkItemRateDetail();
		itemRate.setItemId(itemId);
        params.put("tableNumber", itemRate.getTableSuffix());
        return super.selectOne("getTkItemRateDetailByItemIdAndUpdated", params);
	}

	@Override
	public TkItemRateDetail getLatestTkItemRateDetailBeforeDateByItemId(
			long itemId,  Date beforeDate, int days){
		
		Map<String, Object> params = new HashMap<String, Object>(8);
        params.put("itemId", itemId);
        params.put("beforeDate", beforeDate);
        params.put("days", days);
		// Only the item id is set on the scratch instance before getTableSuffix is read, and the
		// instance itself is never saved.
		TkItemRateDetail itemRate = new TkItemRateDetail();
		itemRate.setItemId(itemId);
        params.put("tableNumber", itemRate.getTableSuffix());
        return super.selectOne("getLatestTkItemRateDetailBeforeDateByItemId",params);
	}

	@Override
	public TkItemRateDetail getRecentTkItemRateDetailAfterDateByItemId(
			long itemId, Date afterDate, int days) {
		
		Map<String, Object> params = new HashMap<String, Object>(8);
        params.put("itemId", itemId);
        params.put("afterDate", afterDate);
        params.put("days", days);
		TkItemRateDetail itemRate = new TkItemRateDetail();
		itemRate.setItemId(itemId);
        params.put("tableNumber", itemRate.getTableSuffix());
        return super.selectOne("getRecentTkItemRateDetailAfterDateByItemId",params);
	}

	@Override
	public void saveTkItemRateDetail(TkItemRateDetail tkItemRateDetail) {
		// No tableNumber key is built here; the whole object is passed, so any suffix the insert
		// statement needs must come from the object's own properties.
		insert("saveTkItemRateDetail", tkItemRateDetail);
	}

}
