/*
 * Declares two plan seller lookups by seller nick: usable, or not cancelled.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.TkPlanSeller;

public interface ICTkPlanSellerDAO {

	TkPlanSeller getUsableTkPlanSellerBySellerNick( String sellerNick );

	TkPlanSeller getNoCancelTkPlanSellerBySellerNick( String sellerNick );

}
