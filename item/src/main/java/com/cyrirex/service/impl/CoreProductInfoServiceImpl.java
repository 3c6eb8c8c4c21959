/*
 * Answers product-center lookups by item id, each method running the GenericDAO statement of its
 * own name: selectOne for one id, selectList for a list. The two list forms share toItemIdsParam
 * and skip the database entirely for a null or empty id list.
 */
package com.cyrirex.service.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.service.CoreProductInfoService;
import com.cyrirex.ssky.domain.CoreProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads core_product_info; the "with seller" forms join core_seller_info on the seller nick.
 */
public class CoreProductInfoServiceImpl extends GenericDAO<CoreProductInfo> implements CoreProductInfoService {

	@Override
	public CoreProductInfo getBaseInfoByItemId(long itemId) {
		return super.selectOne("getBaseInfoByItemId", itemId);
	}

	@Override
	public CoreProductInfo getBaseInfoWithSellerByItemId(long itemId) {
		return super.selectOne("getBaseInfoWithSellerByItemId", itemId);
	}

	@Override
	public List<CoreProductInfo> getBaseInfoByItemIds(List<Long> itemIds) {
		if (itemIds == null || itemIds.isEmpty()) {
			// A new, mutable list each time, so a caller adding to it changes nothing shared.
			return new ArrayList<CoreProductInfo>();
		}
		return super.selectList("getBaseInfoByItemIds", toItemIdsParam(itemIds));
	}

	@Override
	public List<CoreProductInfo> getBaseInfoWithSellerByItemIds(List<Long> itemIds) {
		if (itemIds == null || itemIds.isEmpty()) {
			return new ArrayList<CoreProductInfo>();
		}
		return super.selectList("getBaseInfoWithSellerByItemIds", toItemIdsParam(itemIds));
	}

	/**
	 * Both list statements read the ids under the key "itemIds"; renaming the key here breaks both
	 * of them.
	 */
	private Map<String, Object> toItemIdsParam(List<Long> itemIds) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("itemIds", itemIds);
		return param;
	}
}
