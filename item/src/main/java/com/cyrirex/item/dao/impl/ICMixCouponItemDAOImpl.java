/*
 * Maps MixCouponItem rows by list id and tbItemId through GenericDAO statements. It covers
 * lookups, inserts and updates, a paged search with a matching count, and two offline updates, one
 * keyed by item and one by list and item.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICMixCouponItemDAO;
import com.cyrirex.item.domain.MixCouponItem;
import com.cyrirex.item.query.MixCouponItemParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ICMixCouponItemDAOImpl extends GenericDAO<MixCouponItem> implements
		ICMixCouponItemDAO {

	@Override
	public List<MixCouponItem> getMixCouponItemByListId(int listId, Long categoryId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("listId", listId);
		param.put("categoryId", categoryId);
		return selectList("getMixCouponItemByListId", param);
	}
	
	@Override
	public MixCouponItem getMixCouponItemByListIdAndItemId(int listId,
			long itemId) {
		Map<String, Object> param = new HashMap<String, Object>();
		// The parameter listId goes under the key listId, and itemId goes under tbItemId.
		param.put("listId", listId);
		param.put("tbItemId", itemId);
		return selectOne("getMixCouponItemByListIdAndItemId", param);
	}

	@Override
	public void insertMixCouponItem(MixCouponItem mixCouponItem) {
		// A null item is dropped without any sign to the caller, so callers cannot tell that
		// nothing was written.
		if(mixCouponItem == null) return;
		insert("insertMixCouponItem", mixCouponItem);
	}

	@Override
	public void updateMixCouponItem(MixCouponItem mixCouponItem) {
		update("updateMixCouponItem", mixCouponItem);
	}

	@Override
	public List<MixCouponItem> queryMixCouponItemByParam(int pageNo,
			int pageSize, MixCouponItemParam param) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Page numbers start at 1: pageNo 3 with pageSize 20 gives start 40, pageNo 1 gives 0, and
		// pageNo 0 would give a negative offset.
		paramMap.put("start", (pageNo - 1) * pageSize);
		paramMap.put("pageSize", pageSize);
		// With a null param only the paging keys are set, so the statement sees no tbItemId or
		// listId filter.
		if(param != null){
			paramMap.put("tbItemId", param.getTbItemId());
			paramMap.put("listId", param.getListId());
		}
		return selectList("queryMixCouponItemByParam", paramMap);
	}

	@Override
	public int countMixCouponItemByParam(MixCouponItemParam param) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// This builds the same filter keys as queryMixCouponItemByParam without start and
		// pageSize, so the count covers every page of that search.
		if(param != null){
			paramMap.put("tbItemId", param.getTbItemId());
			paramMap.put("listId", param.getListId());
		}
		return count("countMixCouponItemByParam", paramMap);
	}
	
	@Override
	public MixCouponItem getMixCouponItemById(long id) {
		return selectOne("getMixCouponItemById", id);
	}

	@Override
	public void offLineMixCouponItemByTbItemId(long itemId) {
		update("offLineMixCouponItemByTbItemId", itemId);
	}

	@Override
	public void refreshMixCouponItemForSearch(long itemId) {
		update("refreshMixCouponItemForSearch", itemId);
	}

	@Override
	public MixCouponItem getMixCouponItemByListIdAndItemIdForBK(int listId,
			long itemId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("listId", listId);
		param.put("tbItemId", itemId);
		// This runs the same statement as getMixCouponItemByListIdAndItemId with the same keys, so
		// both methods return the same row.
		return selectOne("getMixCouponItemByListIdAndItemId", param);
	}
	
	@Override
	public void offLineMixCouponItemByListIdAndTbItemId(int listId, long itemId) {
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("listId", listId);
		param.put("tbItemId", itemId);
		update("offLineMixCouponItemByListIdAndTbItemId", param);
	}

}
