/*
 * Finds a TkPlanSeller by seller nick through two different statements,
 * getUsableTkPlanSellerBySellerNick and getNoCancelTkPlanSellerBySellerNick, each passing the nick
 * string itself as the parameter rather than a map.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICTkPlanSellerDAO;
import com.cyrirex.item.domain.TkPlanSeller;

public class ICTkPlanSellerDAOImpl extends GenericDAO<TkPlanSeller> implements
		ICTkPlanSellerDAO {

	@Override
	public TkPlanSeller getUsableTkPlanSellerBySellerNick(String sellerNick) {
		
		return super.selectOne("getUsableTkPlanSellerBySellerNick",sellerNick);
	}

	@Override
	public TkPlanSeller getNoCancelTkPlanSellerBySellerNick(String sellerNick) {

		return super.selectOne("getNoCancelTkPlanSellerBySellerNick",sellerNick);
	}
	
	
}
