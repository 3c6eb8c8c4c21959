/*
 * Fetches one TkPlanItemRate by item id and campaign id through a two-key map; the Java code
 * passes no date, so any one-month window is left entirely to the mapped statement.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICTkPlanItemRateDAO;
import com.cyrirex.item.domain.TkPlanItemRate;

import java.util.HashMap;
import java.util.Map;

public class ICTkPlanItemRateDAOImpl extends GenericDAO<TkPlanItemRate> implements ICTkPlanItemRateDAO{

	@Override
	public TkPlanItemRate getTkPlanItemRateByItemIdAndCampaignIdWithinOneMonth(
			long itemId, long campaignId) {
		
		Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("itemId", itemId);
		params.put("campaignId", campaignId);
        return super.selectOne("getTkPlanItemRateByItemIdAndCampaignIdWithinOneMonth", params);
	}

}
