/*
 * Fetches a single high-commission product record by item id through GenericDAO's selectOne and a
 * named mapped statement.
 */
package com.cyrirex.item.dao.impl.product;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.product.ICCoreHighCommissionProductInfoDAO;
import com.cyrirex.item.domain.product.CoreHighCommissionProductInfo;

public class ICCoreHighCommissionProductInfoDAOImpl extends GenericDAO<CoreHighCommissionProductInfo> implements ICCoreHighCommissionProductInfoDAO{

	@Override
	public CoreHighCommissionProductInfo getCoreHighCommissionProductInfoByItemId(long productId) {
		
		// The productId argument is passed on as the lookup parameter; the result for a missing
		// row depends on GenericDAO's selectOne.
		return super.selectOne("getCoreHighCommissionProductInfoByItemId", productId);
	}

}
