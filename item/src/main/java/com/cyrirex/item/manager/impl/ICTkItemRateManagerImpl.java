/*
 * Reads the recorded rates of Tbk items and plan sellers, mostly by passing calls through to four
 * DAOs. Detail records from ICTkItemRateDetailDAO are copied field by field into TkItemRate, so
 * callers get the same type whether a rate comes from the summary or the detail table. The
 * time-based lookup fetches the nearest detail records before and after a given time and returns
 * whichever is closer. The plan-rate lookup first resolves a usable plan seller by nick and then
 * queries by that seller's campaign id.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.item.dao.ICTkItemRateDAO;
import com.cyrirex.item.dao.ICTkItemRateDetailDAO;
import com.cyrirex.item.dao.ICTkPlanItemRateDAO;
import com.cyrirex.item.dao.ICTkPlanSellerDAO;
import com.cyrirex.item.domain.TkItemRate;
import com.cyrirex.item.domain.TkItemRateDetail;
import com.cyrirex.item.domain.TkPlanItemRate;
import com.cyrirex.item.domain.TkPlanSeller;
import com.cyrirex.item.manager.ICTkItemRateManager;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 淘客商品rate信息
 * 
*/
public class ICTkItemRateManagerImpl implements ICTkItemRateManager {

    @Autowired
    private ICTkItemRateDAO       iCTkItemRateDAO;

    @Autowired
    private ICTkItemRateDetailDAO iCTkItemRateDetailDAO;

    @Autowired
    private ICTkPlanItemRateDAO   iCTkPlanItemRateDAO;
    
    @Autowired
    private ICTkPlanSellerDAO     iCTkPlanSellerDAO;
    
    /**
     * Copies the detail record that the DAO finds for the item and day into a TkItemRate with the
     * same id, nick, rate, source and updated time, or returns null when none is found.
     */
    public TkItemRate getTkItemRateForSpecifiedDay(long itemId,Date day){
        TkItemRateDetail tkItemRateDetail = iCTkItemRateDetailDAO.getTkItemRateDetailByItemIdAndUpdated(itemId, day);
        if (tkItemRateDetail != null) {
            TkItemRate tkItemRate = new TkItemRate();
            tkItemRate.setId(tkItemRateDetail.getId());
            tkItemRate.setItemId(tkItemRateDetail.getItemId());
            tkItemRate.setNick(tkItemRateDetail.getNick());
            tkItemRate.setRate(tkItemRateDetail.getRate());
            tkItemRate.setSource(tkItemRateDetail.getSource());
            tkItemRate.setUpdated(tkItemRateDetail.getUpdated());
            return tkItemRate;
        }
        return null;
    }

    @Override
    public TkItemRate getTkItemRateByItemIdWithinOneMonth(long itemId) {
        return iCTkItemRateDAO.getTkItemRateByItemIdWithinOneMonth(itemId);
    }

    public TkItemRate getLatestTkItemRateByItemId(long itemId, Date time) {
        // Uses a default window of 15 days on each side of the given time.
        return getLatestTkItemRateByItemId(itemId, time, 15);
    }
    
    public TkItemRate getLatestTkItemRateByItemId(long itemId, Date time, int days) {

        TkItemRateDetail tkItemRateDetailBefore = null;
        TkItemRateDetail tkItemRateDetailAfter = null;
        TkItemRateDetail tkItemRateDetailBestMatch = null;
        //获得在排期时间点之前最新的rate值
        tkItemRateDetailBefore = iCTkItemRateDetailDAO.getLatestTkItemRateDetailBeforeDateByItemId(itemId, time, days);
        tkItemRateDetailBestMatch = tkItemRateDetailBefore;

        //获得在排期时间点之后,距离该排期最近的一次rate值记录
        tkItemRateDetailAfter = iCTkItemRateDetailDAO.getRecentTkItemRateDetailAfterDateByItemId(itemId, time, days);
        // When only one side has a record, that record is the candidate, and when neither does,
        // the candidate is null.
        tkItemRateDetailBestMatch = (tkItemRateDetailAfter == null) ? tkItemRateDetailBefore : tkItemRateDetailAfter;
        
        // With records on both sides, the one closer in time wins and a tie goes to the earlier
        // record. For a time of 12:00, a before-record at 09:00 is 3h away and an after-record at
        // 13:00 is 1h away, so the 13:00 record is used.
        if (tkItemRateDetailBefore != null && tkItemRateDetailAfter != null) {
            tkItemRateDetailBestMatch = (time.getTime() - tkItemRateDetailBefore.getUpdated().getTime() > (tkItemRateDetailAfter
                .getUpdated().getTime() - time.getTime())) ? tkItemRateDetailAfter : tkItemRateDetailBefore;
        }
        
        if (tkItemRateDetailBestMatch != null) {
            TkItemRate tkItemRate = new TkItemRate();
            tkItemRate.setId(tkItemRateDetailBestMatch.getId());
            tkItemRate.setItemId(tkItemRateDetailBestMatch.getItemId());
            tkItemRate.setNick(tkItemRateDetailBestMatch.getNick());
            tkItemRate.setRate(tkItemRateDetailBestMatch.getRate());
            tkItemRate.setSource(tkItemRateDetailBestMatch.getSource());
            tkItemRate.setUpdated(tkItemRateDetailBestMatch.getUpdated());
            return tkItemRate;
        } else {
            return null;
        }
    }

    @Override
    public TkPlanItemRate getTkPlanItemRateByItemIdWithinOneMonth(long itemId, String sellerNick) {
        
        // Without a usable plan seller for the nick, no campaign id exists to query by, so null is
        // returned.
        TkPlanSeller tkPlanSeller = iCTkPlanSellerDAO.getUsableTkPlanSellerBySellerNick(sellerNick);
        if (null == tkPlanSeller) {
            return null;
        }
        
        return iCTkPlanItemRateDAO.getTkPlanItemRateByItemIdAndCampaignIdWithinOneMonth(itemId,
            tkPlanSeller.getCampaignId());
    }

    @Override
    public TkItemRate getLatestTkItemRateByItemId(long itemId) {
        // Takes only the item id and goes straight to ICTkItemRateDAO, so unlike the time-based
        // overloads it involves no detail records and no day window.
        return iCTkItemRateDAO.getTkItemRateByItemId(itemId);
    }

    public TkPlanSeller getNoCancelTkPlanSellerBySellerNick(String sellerNick) {
        
        return iCTkPlanSellerDAO.getNoCancelTkPlanSellerBySellerNick(sellerNick);
    }
}
