/*
 * Holds three rate-configuration lists, one each for the COMMON, GAOFAN and NINE_POINT_NINE types,
 * loaded by init from the DAO. The getters return the stored lists, which are null until init
 * assigns them.
 */
package com.cyrirex.item.common.local;

import com.cyrirex.item.dao.ICTf8RateConfigDAO;
import com.cyrirex.item.domain.Tf8RateConfig;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public class ICTf8RateConfigLocal {
	
	private static final Log log = LogFactory.getLog(ICTf8RateConfigLocal.class);
	
	private List<Tf8RateConfig> tfbRateCommon;
	
	private List<Tf8RateConfig> tfbRateGaofan;
	
	private List<Tf8RateConfig> tfbRate99;
	
	@Autowired
	private ICTf8RateConfigDAO iCTf8RateConfigDAO;
	
	
	public List<Tf8RateConfig> getTfbRateCommon(){
		return tfbRateCommon;
	}
	
	
	public List<Tf8RateConfig> getTfbRateGaofan(){
		return tfbRateGaofan;
	}
	
	
	public List<Tf8RateConfig> getTfbRate99(){
		return tfbRate99;
	}
	
	
	/**
	 * Loads the lists in the order common, gaofan, then 9.9, and throws on the first empty result.
	 * An earlier list may therefore already be replaced while later ones keep their previous
	 * values.
	 */
	public void init()throws Exception {
		//普通比例
		List<Tf8RateConfig> tf8RateConfigs = iCTf8RateConfigDAO.getCurrentTf8RateWithFuture(Tf8RateConfig.Tf8RateConfigType.COMMON.getType());
		// CollectionUtils.isEmpty treats null and an empty list alike.
		if(CollectionUtils.isEmpty(tf8RateConfigs)){
			Exception e = new Exception("commen tf8 Rate Config is null");
			log.error("commen tf8 Rate Config is null",e);
			throw e;
		}
		tfbRateCommon = tf8RateConfigs;
		
		
		//高返比例
		List<Tf8RateConfig> tf8RateConfigGaofans = iCTf8RateConfigDAO.getCurrentTf8RateWithFuture(Tf8RateConfig.Tf8RateConfigType.GAOFAN.getType());
		if(CollectionUtils.isEmpty(tf8RateConfigGaofans)){
			Exception e = new Exception("gao fan tf8 Rate Config is null");
			log.error("gao fan tf8 Rate Config is null",e);
			throw e;
		}
		tfbRateGaofan = tf8RateConfigGaofans;
		
		//9.9比例
		List<Tf8RateConfig> tf8RateConfig99s = iCTf8RateConfigDAO.getCurrentTf8RateWithFuture(Tf8RateConfig.Tf8RateConfigType.NINE_POINT_NINE.getType());
		if(CollectionUtils.isEmpty(tf8RateConfig99s)){
			Exception e = new Exception("9.9 tf8 Rate Config is null");
			log.error("9.9 tf8 Rate Config is null",e);
			throw e;
		}
		tfbRate99 = tf8RateConfig99s;
	}

}
