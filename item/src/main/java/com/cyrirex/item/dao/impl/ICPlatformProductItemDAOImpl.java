/*
 * Pages, counts, inserts and approves PlatformProductItem rows, turning a
 * PlatformProductItemSearcher into a parameter map for the GenericDAO statements. The select and
 * count methods build matching filter maps so that a page and its total agree. Only the select
 * adds the start and size keys.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICPlatformProductItemDAO;
import com.cyrirex.item.domain.PlatformProductItem;
import com.cyrirex.item.query.PlatformProductItemSearcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @title 淘粉吧平台商品池实现
 */
public class ICPlatformProductItemDAOImpl extends GenericDAO<PlatformProductItem> implements ICPlatformProductItemDAO{

	@Override
	public List<PlatformProductItem> selectPlatformProductItem(PlatformProductItemSearcher searcher) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The paging keys are always set, while each filter below is added only when present, so a
		// statement that tests whether a key exists treats blank text and null ids as no filter.
		params.put("start", searcher.getStart());
		params.put("size", searcher.getPageSize());
		// String filters are skipped whenever Tf8StringUtils.isBlank accepts them, but the
		// object-typed ids and statuses are skipped only on null, so a zero value still filters.
		if(!Tf8StringUtils.isBlank(searcher.getPlatform())) params.put("platform", searcher.getPlatform());
		if(!Tf8StringUtils.isBlank(searcher.getSellerNick())) params.put("sellerNick", searcher.getSellerNick());
		if(!Tf8StringUtils.isBlank(searcher.getTitle())) params.put("title", searcher.getTitle());
		if(searcher.getItemId() != null) params.put("itemId", searcher.getItemId());
		if(searcher.getId() != null) params.put("id", searcher.getId());
		if(!Tf8StringUtils.isBlank(searcher.getType()))	params.put("type", searcher.getType());
		if(searcher.getApproveStatus() != null) params.put("approveStatus", searcher.getApproveStatus());
		if(searcher.getReviewerId() != null) params.put("reviewerId", searcher.getReviewerId());
		if(!Tf8StringUtils.isBlank(searcher.getReviewer())) params.put("reviewer", searcher.getReviewer());
		return super.selectList("selectPlatformProductItem",params);
	}

	@Override
	public int countPlatformProductItem(PlatformProductItemSearcher searcher) {
		// These nine conditions must stay in step with the select above; a filter added to only
		// one of the two methods makes the total disagree with the pages.
		Map<String, Object> params = new HashMap<String, Object>();
		if(!Tf8StringUtils.isBlank(searcher.getPlatform())) params.put("platform", searcher.getPlatform());
		if(!Tf8StringUtils.isBlank(searcher.getSellerNick())) params.put("sellerNick", searcher.getSellerNick());
		if(!Tf8StringUtils.isBlank(searcher.getTitle())) params.put("title", searcher.getTitle());
		if(searcher.getItemId() != null) params.put("itemId", searcher.getItemId());
		if(searcher.getId() != null) params.put("id", searcher.getId());
		if(!Tf8StringUtils.isBlank(searcher.getType()))	params.put("type", searcher.getType());
		if(searcher.getApproveStatus() != null) params.put("approveStatus", searcher.getApproveStatus());
		if(searcher.getReviewerId() != null) params.put("reviewerId", searcher.getReviewerId());
		if(!Tf8StringUtils.isBlank(searcher.getReviewer())) params.put("reviewer", searcher.getReviewer());
		return super.count("countPlatformProductItem",params);
	}

	@Override
	public long insertPlatformProductItem(PlatformProductItem item) {
		// The insert result is unboxed to long, so the statement must return a non-null key.
		return (Long)super.insert("insertPlatformProductItem", item);
	}

	@Override
	public void updatePlatformProductItemApproveStatus(long id, int approveStatus) {
		// The id picks the row and approveStatus carries the new value; no other field of the item
		// reaches this statement.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("approveStatus", approveStatus);
		super.update("updatePlatformProductItemApproveStatus", params);
	}

	@Override
	public PlatformProductItem selectPlatformProductItemById(long id) {
		return super.selectOne("selectPlatformProductItemById",id);
	}

}
