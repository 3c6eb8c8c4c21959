/*
 * Looks up Tf8RateConfig rows for an integer type through three statements: one for a caller-given
 * time, one for the current row, and a list for getCurrentTf8RateWithFuture.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICTf8RateConfigDAO;
import com.cyrirex.item.domain.Tf8RateConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ICTf8RateConfigDAOImpl extends GenericDAO<Tf8RateConfig> implements ICTf8RateConfigDAO{

	@Override
	public Tf8RateConfig getTf8RateByTime(Date time,int type) {
		// The time and type share one map because the statement needs two values, whereas the
		// single-key lookups pass type directly as the parameter object.
		Map<String, Object> params = new HashMap<String, Object>();
        params.put("time", time);
        params.put("type",type);
        return super.selectOne("getTf8RateByTime", params);
	}

	@Override
	public Tf8RateConfig getCurrentTf8Rate(int type) {
		return super.selectOne("getCurrentTf8Rate",type);
	}
	
	public List<Tf8RateConfig> getCurrentTf8RateWithFuture(int type) {
		return super.selectList("getCurrentTf8RateWithFuture",type);
	}
	
	
}
