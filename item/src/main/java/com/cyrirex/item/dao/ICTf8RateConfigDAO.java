/*
 * Declares lookups of rate configuration for an int type: at a given time, currently, or current
 * together with future entries.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.Tf8RateConfig;

import java.util.Date;
import java.util.List;

public interface ICTf8RateConfigDAO {

	/**
	 * 根据时间获取合理的返利
	 * 
	 * @param time
	 * @return
	 */
	Tf8RateConfig getTf8RateByTime(Date time, int type);

	/**
	 * 获取当前返利配置
	 * 
	 * @return
	 */
	Tf8RateConfig getCurrentTf8Rate(int type);

	List<Tf8RateConfig> getCurrentTf8RateWithFuture(int type);
	
}
