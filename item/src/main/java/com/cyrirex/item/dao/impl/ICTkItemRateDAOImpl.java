/*
 * Reads, updates and saves TkItemRate rows by item id, and adds a freshness filter on top of the
 * plain lookup.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICTkItemRateDAO;
import com.cyrirex.item.domain.TkItemRate;

import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

public class ICTkItemRateDAOImpl extends GenericDAO<TkItemRate> implements ICTkItemRateDAO {
    @Override
	public TkItemRate getTkItemRateByItemIdWithinOneMonth(long itemId) {
		TkItemRate rate = getTkItemRateByItemId(itemId);
		if (rate == null){
			return null;
		}
		// A rate counts as fresh if it was updated less than one month ago: one updated on 10
		// March is kept until 10 April, and because Date.after is strict, at exactly one month the
		// method returns null; a null updated date makes DateUtils.addMonths throw.
		if (DateUtils.addMonths(rate.getUpdated(), 1).after(new Date())){
			return rate;
		}
		return null;
	}

	@Override
	public TkItemRate getTkItemRateByItemId(long itemId) {
		return super.selectOne("getTkItemRateByItemId", itemId);
	}

	@Override
	public int updateTkItemRateByItemId(TkItemRate tkItemRate) {
		return super.update("updateTkItemRateByItemId", tkItemRate);
	}
	
	@Override
	public void saveTkItemRate(TkItemRate tkItemRate) {
		insert("saveTkItemRate", tkItemRate);
	}

	

}
