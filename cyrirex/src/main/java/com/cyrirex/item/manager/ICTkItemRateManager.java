/*
 * Declares reads of TkItemRate records for one item: for a specified day, within one month, or as
 * the latest. It also covers the plan rate and uncancelled plan seller found by seller nick.
 */
package com.cyrirex.item.manager;

import com.cyrirex.item.domain.TkItemRate;
import com.cyrirex.item.domain.TkPlanItemRate;
import com.cyrirex.item.domain.TkPlanSeller;

import java.util.Date;

public interface ICTkItemRateManager {

    TkItemRate getTkItemRateForSpecifiedDay(long itemId, Date date);

    TkItemRate getTkItemRateByItemIdWithinOneMonth(long itemId);

    /**
     * The latest-rate overloads differ in whether a reference date and a rangeDays window are
     * given; the other methods fix the window at one day or one month.
     */
    TkItemRate getLatestTkItemRateByItemId(long itemId, Date date);

    TkItemRate getLatestTkItemRateByItemId(long itemId, Date date, int rangeDays);

    TkItemRate getLatestTkItemRateByItemId(long itemId);
    
    /**
     * The plan is found from the seller nick.
     */
    TkPlanItemRate getTkPlanItemRateByItemIdWithinOneMonth(long itemId, String sellerNick);

    /**
     * Returns only a plan seller record that is not cancelled.
     */
    TkPlanSeller getNoCancelTkPlanSellerBySellerNick(String sellerNick);
}
