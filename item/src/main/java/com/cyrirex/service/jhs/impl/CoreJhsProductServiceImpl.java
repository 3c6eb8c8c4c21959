/*
 * Serves juhuasuan campaign reads through GenericDAO statements named after each method. The two
 * time-bound queries take "now" from a new Date at each call, so their results shift as campaigns
 * start and end. The item lookups answer a null id with null without querying.
 */
package com.cyrirex.service.jhs.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.service.jhs.CoreJhsProductService;
import com.cyrirex.ssky.domain.jhs.JuhuasuanProduct;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads juhuasuan_product, each row joined with core_seller_info on the seller nick. "Now" is
 * this JVM's clock, passed to the statements.
 */
public class CoreJhsProductServiceImpl extends GenericDAO<JuhuasuanProduct> implements CoreJhsProductService {

	@Override
	@SuppressWarnings("unchecked")
	public List<Long> getCurrentJhsItemIds() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("now", new Date());
		// Uses the SQL map client template with the full statement id directly, because the rows
		// are item ids rather than the JuhuasuanProduct type this DAO is bound to.
		return getSqlMapClientTemplate().queryForList(getWholeSqlId("getCurrentJhsItemIds"), param);
	}

	@Override
	public JuhuasuanProduct findByItemId(Long itemId) {
		if (itemId == null) {
			return null;
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("itemId", itemId);
		param.put("now", new Date());
		return super.selectOne("findByItemId", param);
	}

	@Override
	public JuhuasuanProduct findByItemIdWithoutTimeCheck(Long itemId) {
		if (itemId == null) {
			return null;
		}
		return super.selectOne("findByItemIdWithoutTimeCheck", itemId);
	}

	@Override
	public List<JuhuasuanProduct> findAllSoldoutProducts() {
		return super.selectList("findAllSoldoutProducts");
	}
}
