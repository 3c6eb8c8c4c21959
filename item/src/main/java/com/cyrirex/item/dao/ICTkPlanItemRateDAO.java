/*
 * Declares one plan item rate lookup by item and campaign ids.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.TkPlanItemRate;

public interface ICTkPlanItemRateDAO {

	TkPlanItemRate getTkPlanItemRateByItemIdAndCampaignIdWithinOneMonth( long itemId, long campaignId );

}
