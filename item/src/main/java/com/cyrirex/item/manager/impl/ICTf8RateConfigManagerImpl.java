/*
 * Resolves the Tf8 rate, as an Integer, for the common, gaofan and 99 config types. The
 * getCurrent... methods take a list from ICTf8RateConfigLocal and scan it in memory for the window
 * that contains the present moment. The ...ByTime methods instead pass a given time and the type
 * code to ICTf8RateConfigDAO. Every method returns null when no rate applies.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.item.common.local.ICTf8RateConfigLocal;
import com.cyrirex.item.dao.ICTf8RateConfigDAO;
import com.cyrirex.item.domain.Tf8RateConfig;
import com.cyrirex.item.manager.ICTf8RateConfigManager;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

public class ICTf8RateConfigManagerImpl implements ICTf8RateConfigManager {
    
    @Resource
    private ICTf8RateConfigDAO iCTf8RateConfigDAO;
    @Resource
    private ICTf8RateConfigLocal iCTf8RateConfigLocal;
    
    @Override
    public Integer getCurrentCommonTf8Rate() {
            List<Tf8RateConfig> tf8Rates = iCTf8RateConfigLocal.getTfbRateCommon();
            return this.getCurrentDateTf8Rate(tf8Rates);
    }

    /**
     * Returns the rate of the first config in list order whose window contains the present moment.
     * Both bounds are strict, so a config whose start time equals now is skipped, and an empty
     * list returns null.
     */
    private Integer getCurrentDateTf8Rate(List<Tf8RateConfig> tf8Rates) {
        Date sysNow = new Date();
        for(Tf8RateConfig tf8RateConfig: tf8Rates){
        	if(sysNow.after(tf8RateConfig.getStartTime()) && sysNow.before(tf8RateConfig.getEndTime())){
        		return tf8RateConfig.getTfbRate();
        	}
        	
        }
        return null;		
	}

	@Override
    public Integer getCurrentGaoFanTf8Rate() {
    	  	List<Tf8RateConfig> tf8Rates = iCTf8RateConfigLocal.getTfbRateGaofan();
            return this.getCurrentDateTf8Rate(tf8Rates);
    }

	public Integer getCurrent99Tf8Rate() {
    	List<Tf8RateConfig> tf8Rates = iCTf8RateConfigLocal.getTfbRate99();
        return this.getCurrentDateTf8Rate(tf8Rates);
	}

    /**
     * A null time returns null without querying; otherwise the DAO is asked for the common-type
     * config at that time and its rate is returned, or null when there is none.
     */
    public Integer getCommonTf8RateByTime(Date time) {

        if (null != time) {
           Tf8RateConfig config = iCTf8RateConfigDAO.getTf8RateByTime(time, Tf8RateConfig.Tf8RateConfigType.COMMON.getType());

           if (null != config) {
               return config.getTfbRate();
           }
        }

        return null;
    }

    /**
     * Same flow as getCommonTf8RateByTime, with the GAOFAN type code.
     */
    public Integer getGaofanTf8RateByTime(Date time) {

        if (null != time) {
            Tf8RateConfig config = iCTf8RateConfigDAO.getTf8RateByTime(time, Tf8RateConfig.Tf8RateConfigType.GAOFAN.getType());

            if (null != config) {
                return config.getTfbRate();
            }
        }

        return null;
    }

    /**
     * Same flow as getCommonTf8RateByTime, with the NINE_POINT_NINE type code.
     */
    public Integer get99Tf8RateByTime(Date time) {

        if (null != time) {
            Tf8RateConfig config = iCTf8RateConfigDAO.getTf8RateByTime(time, Tf8RateConfig.Tf8RateConfigType.NINE_POINT_NINE.getType());

            if (null != config) {
                return config.getTfbRate();
            }
        }

        return null;
    }

}
